/*
 * Writes the newest frame from an image reader to one fixed file for the magnifier screen. The
 * first plane's bytes are copied and written over the file. A file that cannot be opened triggers
 * a toast, and the image is closed in every case.
 */
package app.callback

import android.media.Image
import android.media.ImageReader
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.MagnifierScreenActivity
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import app.util.ToastUtil

class ImageSaveListener(
    private val activity: MagnifierScreenActivity,
    private val file: File
) : ImageReader.OnImageAvailableListener {
    override fun onImageAvailable(reader: ImageReader) {
        var image: Image? = null
        try {
            image = reader.acquireLatestImage()
            val buffer = image.planes[0].buffer
            // Sizes the array by the buffer's capacity and copies from its current position, so
            // the whole first plane goes to the file.
            val bytes = ByteArray(buffer.capacity())
            buffer.get(bytes)
            writeBytes(bytes)
        } catch (e: FileNotFoundException) {
            ToastUtil.show(activity.getString(R.string.mm), activity)
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            image?.close()
        }
    }
    @Throws(IOException::class)
    fun writeBytes(bytes: ByteArray) {
        var output: OutputStream? = null
        try {
            // Opening the stream replaces any earlier content of the file, and the finally block
            // closes it even if the write throws.
            output = FileOutputStream(file)
            output.write(bytes)
        } finally {
            output?.close()
        }
    }
}
