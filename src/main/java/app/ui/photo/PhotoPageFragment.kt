/*
 * Shows a grid of coloring pictures passed in as fragment arguments and opens the painting screen
 * for the one tapped. readArguments takes the list and image height from the arguments, then
 * setupViews builds the adapter, uses two columns on phones or three on tablets, and fills it.
 * onResume redraws the grid each time the page returns.
 */
package app.ui.photo

import android.content.Intent
import android.media.MediaPlayer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ColoringInfo
import app.photo.adapter.PhotoAdapter
import app.res.ViewIds
import appbase.fragment.BaseFragment
import base.common.AppGlobals
import app.main.base.util.AppPreferences.AppInfoProvider
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.ui.paint.PaintActivity

class PhotoPageFragment : BaseFragment() {

    /**
     * Null when the arguments hold no list, and the grid then stays empty.
     */
    private var coloringInfos: List<ColoringInfo>? = null

    private var adapter: PhotoAdapter? = null

    private var photoHeight: Int = 0

    override fun layoutResId(): Int = R.layout.fragment_photo_page

    override fun onResume() {
        super.onResume()
        // Rebind the grid, so that a picture saved meanwhile shows in place of the blank one.
        adapter?.notifyDataSetChanged()
    }

    override fun readArguments() {
        arguments?.getSerializable("LIST_COLORING_INFO")?.let {
            coloringInfos = it as ArrayList<ColoringInfo>
        }
        arguments?.let {
            // A missing HEIGHT_PHOTO reads as 0, getInt's default.
            photoHeight = it.getInt("HEIGHT_PHOTO")
        }
    }

    override fun setupViews() {
        val spanCount = if (resources.getBoolean(R.bool.isTablet)) {
            3
        } else {
            2
        }
        adapter = PhotoAdapter()
        requireView().findViewById<RecyclerView>(ViewIds.recyclerPhoto).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.recyclerPhoto).layoutManager =
            GridLayoutManager(context, spanCount)
        coloringInfos?.let {
            adapter?.apply {
                hasFooter = false
                imageHeight = photoHeight
                items.clear()
                items.addAll(it)
                notifyDataSetChanged()
            }
        }
        // Plays a tap sound when sound is enabled; the player releases itself when it finishes,
        // and a null result from create is skipped. The tapped item goes to PaintActivity under
        // COLORING_INFO.
        adapter?.onItemClick = {
            if (AppInfoProvider.isSoundEnabled()) MediaPlayer.create(
                AppGlobals.application,
                R.raw.colortouch_4
            )?.apply { setOnCompletionListener { it.release() } }?.start()
            val intent = Intent(context, PaintActivity::class.java)
            intent.putExtra("COLORING_INFO", it)
            startActivity(intent)
        }
    }
}
