/*
 * Exports the OCR text as a one-page PDF when the export dialog runs it. The text is laid out on a
 * 720 by 720 page with 50-point margins and written to a timestamped file in the PDF folder. The
 * file is then recorded in the database and set as the viewer's selected file, and the rendering
 * screen opens with its path and the type "pdf". The activity's lastText holds the base name and
 * pendingText the saved path. Cancelling does nothing.
 */
package app.callback

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.graphics.pdf.PdfDocument.PageInfo
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.ui.activity.OcrScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.RendingScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPdfScreenActivity
import dialog.ExportDialog
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import util.StoragePaths
import app.util.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.UUID

class PdfExportTask(private val activity: OcrScreenActivity, private val text: String) :
    ExportDialog.ExportCallback {
    override fun execute() {
        val pdfDocument = PdfDocument()
        val pageInfo = PageInfo.Builder(720, 720, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        val canvas: Canvas = page.canvas
        val paint = Paint()
        paint.color = Color.BLACK
        val textPaint = TextPaint()
        // Wraps lines to the canvas width less 100, so a 720-wide page gives 620 points per line.
        // Only this one page is created, so all of the text is drawn on it.
        val textLayout: StaticLayout = StaticLayout(
            text,
            textPaint,
            canvas.width - 100,
            Layout.Alignment.ALIGN_NORMAL,
            1f,
            0f,
            false
        )
        canvas.save()
        // Moves the origin 50 points in, half of the 100 taken off the width, so the left and
        // right margins are equal. Save and restore keep this shift off any later drawing.
        canvas.translate(50f, 50f)
        textLayout.draw(canvas)
        canvas.restore()
        pdfDocument.finishPage(page)
        val calendar = Calendar.getInstance()
        try {
            // Builds the base name from "orc_" and the calendar time to the second. If formatting
            // throws, a random UUID is used instead.
            val time: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(calendar.time)
            activity.lastText = "orc_$time"
        } catch (e: Exception) {
            e.printStackTrace()
            activity.lastText = UUID.randomUUID().toString()
        }
        try {
            val pdfSave = File(StoragePaths.PDF_FOLDER)
            if (!pdfSave.exists()) {
                pdfSave.mkdirs()
            }
            val file = File(pdfSave, activity.lastText + ".pdf")
            // use closes the stream after writing. The document is closed separately, both on
            // success and in each catch.
            FileOutputStream(file).use { pdfDocument.writeTo(it) }
            pdfDocument.close()
            activity.pendingText = file.path
            val intent = Intent(activity, RendingScreenActivity::class.java)
            intent.putExtra("path", activity.pendingText)
            intent.putExtra("type", "pdf")
            // The display name uses today's date and the record's time comes from calendar.
            val displayName = "orc_" + SimpleDateFormat("dd_MM_yyyy").format(Date()) + ".pdf"
            val myFile = MyFile(true, activity.pendingText, calendar.timeInMillis, displayName)
            Database.getInstance(activity.application)!!.myFileDao()!!.insert(myFile)
            // The viewer reads the chosen record from this static field, not from the intent.
            ViewPdfScreenActivity.selectedFile = myFile
            activity.startActivity(intent)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            pdfDocument.close()
            ToastUtil.show(activity.getString(R.string.nnnnn), activity)
        } catch (e: IOException) {
            e.printStackTrace()
            pdfDocument.close()
            ToastUtil.show(activity.getString(R.string.nnnnnn), activity)
        }
    }

    override fun cancel() {}
}
