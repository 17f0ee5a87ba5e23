/*
 * Writes a bitmap as a PNG named fileName.png into the app's external Pictures directory,
 * replacing any file of that name. It returns null if compression reports failure or any exception
 * is thrown.
 */
package app.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {
    /**
     * Returns the target File, or null when compressing or writing fails.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, fileName: String): File? {
        var outputStream: FileOutputStream? = null
        var file: File? = null
        try {
            file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$fileName.png")
            outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality value 100 has no effect. A false return from
            // compress marks the save as failed.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) file = null
            outputStream.close()
        } catch (e: Exception) {
            // Any exception here, including one thrown while opening the stream, gives a null
            // result.
            file = null
            outputStream?.close()
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        return file
    }
}
