/*
 * Bare RecyclerView holder that exposes its root view to the adapter that binds it.
 */
package app.ui.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class PhotoViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {

}
