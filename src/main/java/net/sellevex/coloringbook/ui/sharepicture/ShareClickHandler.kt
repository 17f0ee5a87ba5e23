/*
 * Click action for the share screen. Action 0 closes the activity. Any other value renders the
 * share layout into a bitmap, crops away the transparent border, saves the result as a PNG in the
 * app's external pictures folder, and offers it through a FileProvider URI in a send chooser.
 * SharePictureActivity wraps it in a click listener for its back and share buttons.
 */
package net.sellevex.coloringbook.ui.sharepicture

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import base.common.AppGlobals
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.widget.canvaseditor.CanvasEditorView
import java.io.File
import java.io.FileOutputStream

internal class ShareClickHandler(private val action: Int,
                                 private val host: SharePictureActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        if (action == 0) {
            host.finish()
        } else {

            with(host.findViewById<CanvasEditorView>(R.id.canvasStickView)) {
                if (stickerView.visibility == View.VISIBLE) {
                    with(stickerView) {
                        select(selectedSticker)
                    }
                }
            }

            val layoutShare = host.findViewById<ConstraintLayout>(R.id.layoutShare)
            layoutShare.let {
                // The layout needs a nonzero width and height, because Bitmap.createBitmap throws
                // for a zero size.
                var bitmap = Bitmap.createBitmap(layoutShare.width, layoutShare.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                layoutShare.draw(canvas)
                var destBmp: Bitmap? = null
                // trimBitmap returns null for a fully transparent capture, and then nothing is
                // saved or shared.
                bitmap?.let { destBmp = trimBitmap(it) }
                bitmap = destBmp

                var outputFileUri: Uri? = null

                bitmap?.let { sharedBitmap ->
                    try {
                        // The same file name is reused, so each share overwrites the previous
                        // image.
                        val file = File(host.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "image_share.png")
                        with(FileOutputStream(file)) {
                            sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                            close()
                        }
                        // The authority must match a FileProvider declared for this package, or
                        // getUriForFile throws and nothing is shared.
                        outputFileUri = FileProvider.getUriForFile(host, host.packageName + ".provider", file)
                    } catch (e: Exception) {
                        // Any failure while writing the file or resolving its URI ends the click
                        // without showing a chooser.
                        e.printStackTrace()
                        return
                    }

                    try {
                        val shareIntent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "image/*"
                            val name = AppGlobals.application.getString(R.string.app_name)
                            putExtra(Intent.EXTRA_SUBJECT, name)
                            putExtra(Intent.EXTRA_STREAM, outputFileUri)
                        }
                        val title = AppGlobals.application.getString(R.string.please_select)
                        host.startActivity(Intent.createChooser(shareIntent, title))
                    } catch (e: Exception) {
                        Log.e("Exception:", e.toString())
                    }
                }
            }
        }
    }

    // crops the bitmap to the bounding box of its non-transparent pixels
    private fun trimBitmap(bmp: Bitmap): Bitmap? {
        // The minimum bounds start at the size and the maximum bounds at -1, so the first visible
        // pixel sets all four.
        var startWidth = bmp.width
        var startHeight = bmp.height
        var endWidth = -1
        var endHeight = -1

        for (y in 0 until bmp.height) {
            for (x in 0 until bmp.width) {
                // Alpha is the top byte of the ARGB int, and any alpha above 0 counts as content.
                // For example, in a 100x50 bitmap whose visible pixels span x 10..19 and y 5..9,
                // the crop is 10x5 starting at (10,5).
                if ((bmp.getPixel(x, y) shr 24 and 0xFF) > 0) {
                    if (x < startWidth) {
                        startWidth = x
                    }
                    if (x > endWidth) {
                        endWidth = x
                    }
                    if (y < startHeight) {
                        startHeight = y
                    }
                    if (y > endHeight) {
                        endHeight = y
                    }
                }
            }
        }
        // If the bounds never moved, no visible pixel was found.
        if (endWidth < startWidth || endHeight < startHeight) {
            return null
        }
        // The +1 is needed because the end coordinates are inclusive.
        return Bitmap.createBitmap(bmp, startWidth, startHeight, endWidth - startWidth + 1, endHeight - startHeight + 1)

    }
}
