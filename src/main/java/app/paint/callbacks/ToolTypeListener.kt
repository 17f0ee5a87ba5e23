/*
 * Applies a selected ToolType to the paint activity's state and views. Bucket, pencil and eraser
 * change the ColoringController mode, and each of them flattens overlayBitmap onto the current
 * coloring bitmap through a fresh bitmap passed to setBitmap. Pencil and eraser also put a
 * snapshot of photoView into imageBackground, which the bucket branch hides again. UNDO restores
 * from the controller's history, and the pen-size tools set strokeWidth. DELETE, SHARE, DONE and
 * SAVE open dialogs, save files or start sharing, and tool types not named here fall into the
 * empty else branch.
 */
package app.paint.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.drawing.ColoringController
import app.enums.BrushSize
import app.enums.ToolType
import app.res.ViewIds
import app.savepicture.SavePictureDialog
import app.ui.dialog.DeletePictureDialog
import app.utils.convert
import app.utils.BitmapSaver
import base.common.AppGlobals
import net.sellevex.coloringbook.R
import net.sellevex.coloringbook.ui.paint.PaintActivity
import net.sellevex.coloringbook.ui.sharepicture.SharePictureActivity

/**
 * Callback containing activity and reacting on tool type selection.
 *
 */
class ToolTypeListener(private val activity: PaintActivity) : (ToolType) -> Unit {

    /**
     * Only the tools that paint (bucket, pencil, eraser) become currentTool; actions like UNDO and
     * SHARE leave it as it was.
     */
    override fun invoke(toolType: ToolType) {
        if (toolType == ToolType.BUCKET || toolType == ToolType.PENCIL || toolType == ToolType.ERASER) activity.currentTool = toolType
        when (toolType) {
            ToolType.BUCKET -> {
                // Shows the bucket options panel and hides the pencil one; the PENCIL branch does
                // the reverse.
                activity.findCachedView<FrameLayout>(ViewIds.fragmentBucket)!!
                    .setVisibility(View.VISIBLE)
                activity.findCachedView<FrameLayout>(ViewIds.fragmentPencil)!!
                    .setVisibility(View.GONE)
                // Reapplies the stored bucketColor so the active color follows the tool switch.
                activity.applySelectedColor(activity.bucketColor)
                with(activity.coloringImageView) {
                    setMode(ColoringController.Mode.FILL_COLOR)
                    // Merge the overlay into the current coloring
                    bitmap!!.also { curColoringBmp ->
                        overlayBitmap!!.also { overlayBmp ->
                            Bitmap.createBitmap(
                                curColoringBmp.width,
                                curColoringBmp.height,
                                curColoringBmp.config
                            ).also { bmOverlay ->
                                Canvas(bmOverlay).apply {
                                    // Order matters here. The current coloring goes down first and
                                    // overlayBmp is drawn over it, so overlay pixels cover it
                                    // where opaque and blend where partly transparent.
                                    drawBitmap(curColoringBmp, 0f, 0f, null)
                                    drawBitmap(overlayBmp, 0f, 0f, null)
                                }
                                // The merged bitmap has the width, height and config of the
                                // current coloring, so any part of overlayBmp beyond that size is
                                // clipped away.
                                setBitmap(bmOverlay, false)
                            }
                        }
                    }
                    // The photoView snapshot shown by PENCIL or ERASER is hidden again while
                    // filling.
                    activity.findCachedView<ImageView>(ViewIds.imageBackground)!!
                        .setVisibility(View.GONE)

                }
            }
            ToolType.PENCIL -> {
                activity.findCachedView<FrameLayout>(ViewIds.fragmentBucket)!!
                    .setVisibility(View.GONE)
                activity.findCachedView<FrameLayout>(ViewIds.fragmentPencil)!!
                    .setVisibility(View.VISIBLE)

                // Restores pencilColor as the active color for drawing.
                activity.applySelectedColor(activity.pencilColor)
                with(activity.coloringImageView) {
                    setMode(ColoringController.Mode.DRAW_CANVAS)
                    // The snapshot below is rendered from photoView in this state, so this call
                    // must come before draw.
                    activity.photoView.setImageBitmap(overlayBitmap)

                    // The snapshot is sized to photoView's on-screen width and height, not to the
                    // coloring bitmap; for example, a 1080x1500 view gives a 1080x1500 snapshot
                    // whatever the image size.
                    val bitmapCanvas = Bitmap.createBitmap(activity.photoView.width, activity.photoView.height, Bitmap.Config.ARGB_8888)
                    val screenCanvas = Canvas(bitmapCanvas)
                    activity.photoView.draw(screenCanvas)

                    if (bitmapCanvas != null) {
                        // The converted snapshot goes into imageBackground, which is then made
                        // visible.
                        activity.findCachedView<AppCompatImageView>(ViewIds.imageBackground)!!.setImageBitmap(bitmapCanvas.convert())
                        activity.findCachedView<ImageView>(ViewIds.imageBackground)!!
                            .setVisibility(View.VISIBLE)
                    }

                    // This is the same flattening as in BUCKET: the overlay is merged onto the
                    // current coloring, and the result becomes the controller's bitmap.
                    bitmap!!.also { curColoringBmp ->
                        overlayBitmap!!.also { overlayBmp ->
                            val newBmp = Bitmap.createBitmap(
                                curColoringBmp.width,
                                curColoringBmp.height,
                                curColoringBmp.config
                            )
                            Canvas(newBmp).apply {
                                drawBitmap(curColoringBmp, 0f, 0f, null)
                                drawBitmap(overlayBmp, 0f, 0f, null)
                            }
                            setBitmap(newBmp, false)
                        }
                    }
                }
            }
            // Mirrors PENCIL, except that the panels' visibility is left unchanged and white
            // replaces the selected color.
            ToolType.ERASER -> {
                with(activity.coloringImageView) {
                    setMode(ColoringController.Mode.DRAW_CANVAS)
                    // ERASER does not call applySelectedColor. It sets white directly as the fill
                    // color.
                    fillColor = AppGlobals.getColor(R.color.white)
                    activity.photoView.setImageBitmap(overlayBitmap)

                    val bitmapCanvas = Bitmap.createBitmap(activity.photoView.width, activity.photoView.height, Bitmap.Config.ARGB_8888)
                    val screenCanvas = Canvas(bitmapCanvas)
                    activity.photoView.draw(screenCanvas)

                    if (bitmapCanvas != null) {
                        activity.findCachedView<AppCompatImageView>(ViewIds.imageBackground)!!.setImageBitmap(bitmapCanvas.convert())
                        activity.findCachedView<ImageView>(ViewIds.imageBackground)!!
                            .setVisibility(View.VISIBLE)
                    }

                    // The overlay is flattened into the coloring exactly as for PENCIL.
                    bitmap!!.also { curColoringBmp ->
                        overlayBitmap!!.also { overlayBmp ->
                            val newBmp = Bitmap.createBitmap(
                                curColoringBmp.width,
                                curColoringBmp.height,
                                curColoringBmp.config
                            )
                            Canvas(newBmp).apply {
                                drawBitmap(curColoringBmp, 0f, 0f, null)
                                drawBitmap(overlayBmp, 0f, 0f, null)

                            }
                            setBitmap(newBmp, false)
                        }
                    }
                }

            }
            ToolType.UNDO -> {
                with(activity.coloringImageView) {
                    // With an empty history UNDO does nothing.
                    if(history.isNotEmpty()) {
                        // The newest entry is taken from the end of history, installed in the
                        // controller, shown in photoView and assigned to bitmap, then removed, so
                        // each UNDO steps back one entry.
                        history.last().also {
                            setBitmap(it, false)
                            photoView.setImageBitmap(it)
                            bitmap = it
                            history.remove(it)
                        }
                    }
                }
            }
            // Each size tool maps to its BrushSize value and changes only strokeWidth, not mode or
            // color.
            ToolType.PEN_SIZE_SMALL ->
                activity.coloringImageView.strokeWidth = BrushSize.SMALL.size
            ToolType.PEN_SIZE_MEDIUM ->
                activity.coloringImageView.strokeWidth = BrushSize.MEDIUM.size
            ToolType.PEN_SIZE_LARGE ->
                activity.coloringImageView.strokeWidth = BrushSize.LARGE.size
            ToolType.PEN_SIZE_HUGE ->
                activity.coloringImageView.strokeWidth = BrushSize.HUGE.size
            ToolType.DELETE -> {
                // Show dialog
                val deletePictureDialog = DeletePictureDialog()
                // On confirmation, ClearHistoryListener restores originalBitmap and clears
                // history; a false answer leaves the picture as is.
                deletePictureDialog.show(
                    activity.supportFragmentManager,
                    null
                )
                // Add callback
                deletePictureDialog.confirmCallback =
                    ClearHistoryListener(activity)
            }
            // The name falls back to coloring when coloringInfo or its name is null.
            ToolType.SHARE -> {
                // Take drawing
                val bitmap = activity.coloringImageView.bitmap!!
                // Get picture name
                val name =
                    if (activity.coloringInfo == null ||
                        activity.coloringInfo!!.name == null
                    )
                        "coloring"
                    else
                        activity.coloringInfo!!.name

                // Save bitmap and share
                val bitmapFile =
                    BitmapSaver.saveBitmap(activity, bitmap, name!!)
                // Sharing starts only when saveBitmap returned a file that exists.
                if (bitmapFile != null && bitmapFile.exists()) {
                    // Setup share intent
                    val intent = Intent(activity, SharePictureActivity::class.java)
                    // The File travels as a Serializable extra under the key FILE.
                    intent.putExtra("FILE", bitmapFile)
                    activity.startActivity(intent)
                }
            }
            ToolType.DONE -> {
                // Show save picture dialog
                val fragment = SavePictureDialog()
                // The save dialog's answer goes to a SaveAndExitCallback bound to this activity.
                fragment.show(
                    activity.supportFragmentManager,
                    null
                )
                // Set callback
                fragment.callback = SaveAndExitCallback(activity)
            }
            ToolType.SAVE -> {
                // This needs a current coloring bitmap; a null bitmap throws here.
                val bitmap: Bitmap = activity.coloringImageView.bitmap!!
                val name =
                    if (activity.coloringInfo == null ||
                        activity.coloringInfo!!.name == null
                    )
                        "coloring"
                    else
                        activity.coloringInfo!!.name
                // This uses the same name fallback as SHARE but does not share, and the saved
                // file is not used.
                BitmapSaver.saveBitmap(activity, bitmap, name!!)
            }
            else -> {
            }
        }
    }
}
