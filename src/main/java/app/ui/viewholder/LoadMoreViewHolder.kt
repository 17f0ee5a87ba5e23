/*
 * Row holder for a loading indicator in a RecyclerView list. create inflates the row without
 * attaching it, leaving RecyclerView to add it, and init looks up the progress view once.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.sellevex.coloringbook.R

class LoadMoreViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
    val progressView: View

    companion object {
        fun create(inflater: LayoutInflater, group: ViewGroup): LoadMoreViewHolder {
            val view = inflater.inflate(R.layout.row_load_more, group, false)
            return LoadMoreViewHolder(view)
        }
    }

    init {
        progressView = view.findViewById(R.id.progress)
    }
}
