/*
 * Plain RecyclerView holder that keeps its root view for binding.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class StickerViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

}
