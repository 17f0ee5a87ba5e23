/*
 * Turns PhotoView touches into painting on the controller's bitmap, mapping each touch through the
 * inverted image matrix so coordinates are bitmap pixels whatever the zoom and pan. In DRAW_CANVAS
 * mode, a down event saves a copy to history and sets up a fresh canvas, path and paint, moves
 * extend and redraw the path, and the lift stamps a small oval. In FILL_COLOR mode only the lift
 * acts: it may move the seed off an outline, saves the bitmap to history, flood-fills and hands
 * the result to setBitmap. FILL_GRADUAL has no branch here.
 */
package app.drawing

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.ImageView
import app.fill.InOutChanger
import app.fill.StopOnColor
import app.listener.OnPhotoTouchListener
import app.utils.FillFacade
import app.utils.NearestPointFinder

class PaintTouchListener(private val controller: ColoringController) : OnPhotoTouchListener {

    override fun onTouch(view: ImageView, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {

            if (controller.mode == ColoringController.Mode.DRAW_CANVAS) {
                // Copied because the canvas below draws straight into controller.bitmap, so
                // without a copy the history entry would change along with the stroke.
                controller.history.add(controller.bitmap.copy(controller.bitmap.config, true))
                controller.moveCount = 0
                controller.canvas = Canvas(controller.bitmap)
                controller.path = Path()
                // A new Paint for each stroke also drops the halved width left by the previous
                // ACTION_UP.
                controller.paint = Paint()
                controller.paint.setColor(controller.fillColor)
                controller.paint.setAntiAlias(true)
                controller.paint.setStyle(Paint.Style.STROKE)
                controller.paint.setStrokeWidth(controller.strokeWidth)
            }


        } else if (event.action == MotionEvent.ACTION_MOVE) {
            if (controller.mode == ColoringController.Mode.DRAW_CANVAS) {

                val matrix = Matrix()
                controller.photoView.getImageMatrix().invert(matrix)
                val touchPoint = floatArrayOf(event.x, event.y)
                matrix.mapPoints(touchPoint)

                val x = touchPoint[0]
                val y = touchPoint[1]


                // Strictly inside: row and column 0 are rejected, as is anything at or past the
                // width and height.
                if (x > 0 && y > 0 && x < controller.bitmap.getWidth()
                    && y < controller.bitmap.getHeight()
                ) {

                    controller.moveCount++


                    if (controller.moveCount > 5) {

                        controller.paint.isDither = true
                        controller.paint.strokeJoin = Paint.Join.ROUND
                        controller.paint.strokeCap = Paint.Cap.ROUND
                    }


                    if (controller.path.isEmpty) {
                        controller.path.moveTo(x, y)
                    } else {

                        controller.path.lineTo(x, y)
                    }

                    if (controller.canvas != null) {
                        // The whole path so far is drawn again on each move, over pixels that
                        // earlier moves already drew.
                        controller.canvas!!.drawPath(controller.path, controller.paint)
                    }


                    controller.photoView.invalidate()
                }
            }

        } else if (event.action == MotionEvent.ACTION_UP) {

            if (controller.mode == ColoringController.Mode.FILL_COLOR) {


                val matrix = Matrix()
                controller.photoView.getImageMatrix().invert(matrix)
                val touchPoint = floatArrayOf(event.x, event.y)
                matrix.mapPoints(touchPoint)

                var x = touchPoint[0].toInt()
                var y = touchPoint[1].toInt()


                if (x > 0 && y > 0 && x < controller.bitmap.getWidth()
                    && y < controller.bitmap.getHeight()
                ) {


                    val pixel = controller.bitmap.getPixel(x, y)

                    // tapped on an outline pixel: look for a nearby point to fill from
                    if (pixel == Color.BLACK) {

                        val inOutChanger = InOutChanger(Color.BLACK, controller.fillColor)


                        // Two searches within tolerance pixels: first with an InOutChanger from
                        // black to the fill colour, then, if nothing was found, with StopOnColor
                        // on black. If neither search finds a point, the fill starts from the
                        // black pixel itself.
                        val nearestPoint = NearestPointFinder(controller.bitmap)
                        nearestPoint.search(x, y, inOutChanger, controller.tolerance)

                        if (!nearestPoint.found) {

                            val stopOnColor = StopOnColor(Color.BLACK)

                            nearestPoint.search(x, y, stopOnColor, controller.tolerance)

                        }
                        if (nearestPoint.found) {
                            x = nearestPoint.foundX
                            y = nearestPoint.foundY
                        }
                    }


                    // Saved before the fill, so the image as it was before the fill stays in
                    // history.
                    controller.history.add(controller.bitmap)

                    val facade = FillFacade(controller.bitmap, controller.fillColor)
                    val rules = facade.rules
                    val color = facade.color

                    rules.fillPixel(x, y, color)

                    // Breadth-first spread: each dequeued node offers its four neighbours to
                    // fillPixel, and the loop ends once the queue drains, so whatever fillPixel
                    // enqueues decides the filled region.
                    while (!rules.queue.isEmpty()) {




                        val node = rules.queue.remove()
                        rules.fillPixel(node.x + 1, node.y, color)
                        rules.fillPixel(node.x - 1, node.y, color)
                        rules.fillPixel(node.x, node.y + 1, color)
                        rules.fillPixel(node.x, node.y - 1, color)
                    }


                    val result = facade.createBitmap()
                    // Passing false skips attacher.reset(), so the current zoom and pan are kept.
                    controller.setBitmap(result, false)


                    controller.onTouchListener?.invoke(event)
                }
            } else if (controller.mode == ColoringController.Mode.DRAW_CANVAS) {


                val matrix = Matrix()
                controller.photoView.getImageMatrix().invert(matrix)
                val touchPoint = floatArrayOf(event.x, event.y)
                matrix.mapPoints(touchPoint)

                val x = touchPoint[0]
                val y = touchPoint[1]


                if (x > 0 && y > 0 && x < controller.bitmap.getWidth()
                    && y < controller.bitmap.getHeight()
                ) {

                    controller.paint.setStrokeWidth(controller.strokeWidth / 2)


                    val size = controller.strokeWidth / 2

                    // With strokeWidth 20 the stroke is 10 wide and the oval spans (x, y) to (x +
                    // 10, y + 10), so the stamp sits below and to the right of the lift point
                    // rather than centred on it.
                    val oval = RectF(x, y, x + size, y + size)

                    if (controller.canvas != null) {
                        controller.canvas!!.drawOval(oval, controller.paint)
                    }

                    controller.photoView.invalidate()
                    controller.onTouchListener?.invoke(event)
                }
            }

        }
    }
}
