package app.utils

import android.graphics.Bitmap
import app.main.coloring.util.BitmapUtils

/**
 * Keeps the outlines of a screen snapshot and makes everything else transparent.
 */
fun Bitmap?.convert(): Bitmap = BitmapUtils.createMask(this)
