/*
 * Shows sticker bitmaps in a RecyclerView and reports the tapped bitmap through onItemClick. The
 * bitmaps list is the whole data set. Its size is the item count, and each row shows the bitmap at
 * its position in imageStick.
 */
package app.photo.adapter

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.res.ViewIds
import app.ui.viewholder.StickerViewHolder
import app.ui.viewholder.LoadMoreViewHolder
import base.ui.DebouncedClickListener
import net.sellevex.coloringbook.R

class StickerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callers fill this list and then notify the adapter. Rows show these bitmaps directly, with
     * no decoding.
     */
    val bitmaps: ArrayList<Bitmap> = ArrayList()

    var onItemClick: ((Bitmap) -> Unit)? = null

    override fun getItemCount(): Int {
        // No extra slot is counted, so every position is below bitmaps.size and getItemViewType
        // returns 0 for each one.
        return bitmaps.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == bitmaps.size) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only sticker rows are bound; any other holder is left as it was created.
        if (holder is StickerViewHolder) {
            val bitmap = bitmaps[position]
            val imageStick: AppCompatImageView = holder.rootView.findViewById(ViewIds.imageStick)
            imageStick.setImageBitmap(bitmap)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            val itemView = layoutInflater.inflate(R.layout.row_stick, parent, false)
            val viewHolder = StickerViewHolder(itemView)
            viewHolder.itemView.setOnClickListener(DebouncedClickListener {
                // The position is resolved when clicked, not when bound, so the bitmap matches the
                // row's current place; a row with no position yet adds nothing.
                val bitmap = bitmaps.getOrNull(viewHolder.adapterPosition) ?: return@DebouncedClickListener
                onItemClick?.invoke(bitmap)
            })
            viewHolder
        } else {
            LoadMoreViewHolder.create(layoutInflater, parent)
        }
    }
}
