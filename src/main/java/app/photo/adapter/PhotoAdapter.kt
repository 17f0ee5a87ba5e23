/*
 * Feeds coloring pictures to a RecyclerView, with an optional load-more row at the end. The items
 * list and hasFooter decide the count and view types. Clicks go to onItemClick. On bind each row
 * is sized to imageHeight and takes its image from the first source that exists: a saved PNG, then
 * an asset, then a drawable resource.
 */
package app.photo.adapter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.model.ColoringInfo
import app.res.ViewIds
import app.ui.viewholder.LoadMoreViewHolder
import app.ui.viewholder.PhotoViewHolder
import base.common.AppGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import base.ui.DebouncedClickListener
import net.sellevex.coloringbook.R
import java.io.File
import java.io.IOException

class PhotoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: ArrayList<ColoringInfo> = ArrayList()
    /**
     * Row height in pixels, applied to every photo row on bind.
     */
    var imageHeight = 0
    var hasFooter: Boolean = false

    var onItemClick: ((ColoringInfo) -> Unit)? = null

    override fun getItemCount(): Int {
        // With 3 items and hasFooter true the count is 4, and position 3 is the footer.
        return (if (hasFooter) 1 else 0) + items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the slot just past the last item is type 1, and it is counted only when hasFooter
        // is set.
        return if (position == items.size) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PhotoViewHolder) {
            val photo = items[position]
            val layoutContent: FrameLayout = holder.rootView.findViewById(ViewIds.layoutContent)
            // Setting the height alone does not relayout a recycled row, so requestLayout is
            // needed to apply it.
            layoutContent.layoutParams.height = imageHeight
            layoutContent.requestLayout()
            val name = photo.name
            val file = File(holder.rootView.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "${name}.png")
            // A PNG named after the item in the app's external pictures folder wins over the
            // bundled image.
            if (file.exists()) {
                // The file's modified time is the cache key, so a rewritten file is loaded fresh
                // rather than from the disk cache. The memory cache is skipped.
                Glide.with(holder.rootView).load(Uri.fromFile(file))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true)
                    .signature(ObjectKey(file.lastModified()))
                    .apply(RequestOptions().override(500, 500))
                    .into(holder.rootView.findViewById<AppCompatImageView>(ViewIds.imagePhoto))
            } else {
                val fileAssetPath = photo.fileAssetPath
                if (fileAssetPath != null) {
                    var bitmap: Bitmap? = null
                    try {
                        val inputStream = AppGlobals.application.assets.open(fileAssetPath)
                        bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    } catch (exception: IOException) {
                        Log.e("TAG", exception.toString())
                    }
                    // If reading fails, bitmap stays null, which clears the view so a recycled row
                    // shows no stale picture.
                    holder.rootView.findViewById<AppCompatImageView>(ViewIds.imagePhoto).setImageBitmap(bitmap)
                } else {
                    holder.rootView.findViewById<AppCompatImageView>(ViewIds.imagePhoto).setImageResource(photo.resource)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == 0) {
            val itemView = layoutInflater.inflate(R.layout.row_photo, parent, false)
            val viewHolder = PhotoViewHolder(itemView)
            viewHolder.itemView.setOnClickListener(DebouncedClickListener {
                // The position is read at click time, so later inserts or removals still resolve
                // to the right item; a row with no position yet opens nothing.
                val item = items.getOrNull(viewHolder.adapterPosition) ?: return@DebouncedClickListener
                onItemClick?.invoke(item)
            })
            viewHolder
        } else {
            // Any other view type gets the load-more row, which has no click handler.
            LoadMoreViewHolder.create(layoutInflater, parent)
        }
    }
}
