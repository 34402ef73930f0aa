/*
 * Robolectric tests drive the OCR, QR, rendering, copy-text and PDF-viewer screens through their
 * buttons on the JVM. They feed gallery pictures in through the shadowed content resolver and read
 * back started intents, toasts, dialogs, the clipboard, Database rows and shared preferences.
 * start launches each screen with check_from_guide set, so no tutorial dialog gets in the way.
 * pick clicks a picker button, answers the request it queued and idles the main looper, so the
 * screen's result handling has run before any assertion. Several tests chain screens by building
 * the next activity from the exact intent the previous one started, and the Database singleton is
 * reset after every test.
 */
package com.ellevel.flashlight.magnifyingglass

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.ui.activity.CopyTextActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.OcrScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.QrCodeActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.QrScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.RendingScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPdfScreenActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import util.StoragePaths

@RunWith(RobolectricTestRunner::class)
class OcrQrTest {
    /**
     * The application object whose content resolver, clipboard, preferences and string resources
     * the started activities also use, so values registered or read here are the ones those
     * screens see.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        // Runs after every test. Setting the field to null after closing means no later test can
        // reach the closed database through INSTANCE.
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }

    /**
     * setClass and putExtra change the given intent and return it, so each call relies on its own
     * default Intent(). check_from_guide is always set here;
     * tutorialsShowUnlessStartedFromTheGuide shows that leaving it out brings up one dialog per
     * screen.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent = Intent()): T =
        Robolectric.buildActivity(cls, intent.setClass(context, cls).putExtra("check_from_guide", true)).setup().get()

    /** Registers a PNG of the bitmap under a content Uri, as the gallery would hand it over. */
    private fun galleryImage(bitmap: Bitmap, name: String): Uri {
        // The bitmap is turned into PNG bytes, so the screen decodes a real image file rather than
        // receiving the Bitmap object.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = Uri.parse("content://gallery/$name")
        // Opening this Uri through the shadowed resolver yields these bytes, just as a picture
        // chosen in a gallery app would.
        shadowOf(context.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
        return uri
    }

    private fun pick(activity: Activity, button: Int, uri: Uri?, result: Int = Activity.RESULT_OK) {
        // The button must start an activity for result, or request is null and the next line
        // throws.
        activity.findViewById<View>(button).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        // The same launch is also queued as a plain started activity; popping it here means the
        // caller's later nextStartedActivity sees only what the result handler starts, such as
        // QrCodeActivity in the first test, or null when nothing follows.
        shadowOf(activity).nextStartedActivity
        // The result is matched to the screen's pending request by the request's own intent. A
        // null uri gives a result Intent with no data, as in the cancelled case.
        shadowOf(activity).receiveResult(request.intent, result, Intent().setData(uri))
        // Runs the work the result handler posted to the main looper, so the caller's assertions
        // see its outcome.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Puts text straight into the scanned-text field, so the export and copy tests skip OCR
     * entirely.
     */
    private fun ocrWithText(text: String): OcrScreenActivity =
        start(OcrScreenActivity::class.java).also { it.findViewById<EditText>(R.id.tv_scanned_text).setText(text) }

    /**
     * Gives null when nothing has been copied yet, or else the text of the clip's first item.
     */
    private fun clipboard() = context.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun galleryQrImageOpensResultWithItsText() {
        // Encodes the string as a 200x200 module matrix. matrix[x, y] is true for a dark module,
        // and painting dark modules black and the rest white gives a decodable picture.
        val matrix = QRCodeWriter().encode("hello from zxing", BarcodeFormat.QR_CODE, 200, 200)
        val bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 200) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        val qr = start(QrScreenActivity::class.java)
        pick(qr, R.id.btnGallery, galleryImage(bitmap, "qr.png"))

        // pick has already drained the gallery request, so this is the screen opened for the
        // decoded code.
        val next = shadowOf(qr).nextStartedActivity
        assertEquals(QrCodeActivity::class.java.name, next.component!!.className)
        assertEquals("hello from zxing", next.getStringExtra("content"))
        // A successful scan raises count in "data1" from its default of 0 to 1.
        assertEquals(1, context.getSharedPreferences("data1", Context.MODE_PRIVATE).getInt("count", 0))
        val result = Robolectric.buildActivity(QrCodeActivity::class.java, next).setup().get()
        assertEquals("hello from zxing", result.findViewById<TextView>(R.id.tv_content).text.toString())
        result.findViewById<View>(R.id.iv_share).performClick()
        // Sharing launches a chooser, and the real send intent rides inside it under EXTRA_INTENT.
        val sent = shadowOf(result).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("hello from zxing", sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun galleryImageWithoutCodeShowsErrorAndOpensNothing() {
        // An all-white picture holds no code to decode.
        val blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val qr = start(QrScreenActivity::class.java)
        pick(qr, R.id.btnGallery, galleryImage(blank, "blank.png"))
        // Null here means the failed decode started no activity after the picker.
        assertNull(shadowOf(qr).nextStartedActivity)
        assertEquals(context.getString(R.string.error_occured_while_scanning), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Splits on runs of whitespace and drops empty pieces, so only the words are compared and not
     * line breaks or spacing. For example, "\nA  B\n" splits into "", "A", "B", "" and ends as A,
     * B.
     */
    private fun words(text: CharSequence) = text.split(Regex("\\s+")).filter { it.isNotEmpty() }

    @Test
    fun ocrGalleryPathReadsThePictureText() {
        val ocr = start(OcrScreenActivity::class.java)
        val page = Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val paint = Paint().apply { color = Color.BLACK; textSize = 40f; isAntiAlias = true }
        Canvas(page).apply {
            // Three lines drawn at 40px, with baselines at 60, 120 and 260, so the last one stands
            // apart from the other two.
            drawText("Invoice 42", 30f, 60f, paint)
            drawText("Total 13.50 EUR", 30f, 120f, paint)
            drawText("Thank you", 30f, 260f, paint)
        }
        pick(ocr, R.id.iv_camera, galleryImage(page, "page.png"))
        // After a gallery pick, the live surface is hidden and the chosen picture is shown in its
        // place.
        assertEquals(View.GONE, ocr.findViewById<View>(R.id.surface_view).visibility)
        assertEquals(View.VISIBLE, ocr.findViewById<View>(R.id.image).visibility)
        val field = ocr.findViewById<EditText>(R.id.tv_scanned_text)
        assertEquals(listOf("Invoice", "42", "Total", "13.50", "EUR", "Thank", "you"), words(field.text))
        // Besides the words, the recognised text is checked to end with a newline.
        assertTrue(field.text.endsWith("\n"))
        ocr.findViewById<View>(R.id.iv_ok_orc).performClick()
        // The copy button places exactly the field's text on the clipboard.
        assertEquals(field.text.toString(), clipboard())
        ocr.findViewById<View>(R.id.iv_create_pdf).performClick()
        val shared = shadowOf(ocr).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the app name, a blank line, then the field's text.
        assertEquals(context.getString(R.string.app_name) + "\n\n" + field.text, shared.getStringExtra(Intent.EXTRA_TEXT))

        // A picture with no text clears the field.
        val blank = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        // The same activity accepts a second pick, because pick pops the new request each time.
        pick(ocr, R.id.iv_camera, galleryImage(blank, "blank.png"))
        assertEquals("", field.text.toString())

        // A cancelled result carrying no Uri leaves the field alone and shows the nnnnnnnn toast.
        pick(ocr, R.id.iv_camera, null, Activity.RESULT_CANCELED)
        assertEquals(context.getString(R.string.nnnnnnnn), ShadowToast.getTextOfLatestToast())
    }

    /** How many bands of rows hold dark pixels: one for each line of text shown. */
    private fun inkLines(bitmap: Bitmap): Int {
        val row = IntArray(bitmap.width)
        var lines = 0
        var inLine = false
        for (y in 0 until bitmap.height) {
            // Reads the single row y into the reused array, using the bitmap width as stride and a
            // height of 1.
            bitmap.getPixels(row, 0, bitmap.width, 0, y, bitmap.width, 1)
            // A row counts as ink when any pixel's red channel is below 128. This suits black text
            // on white.
            val ink = row.any { Color.red(it) < 128 }
            // The counter rises only on a blank-to-ink step. For rows blank, ink, ink, blank, ink
            // it gives 2, and two lines whose ink touches count as one.
            if (ink && !inLine) lines++
            inLine = ink
        }
        return lines
    }

    @Test
    fun exportWritesPdfRowAndOpensRendering() {
        val ocr = ocrWithText("First export\nLine two")
        // The export button opens a dialog, and its btn_ok confirms the export.
        ocr.findViewById<View>(R.id.iv_scan_orc).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()

        val rows = Database.getInstance(context)!!.myFileDao.getFiles(true)
        // One export stores exactly one row.
        assertEquals(1, rows.size)
        // lastText holds the exported file's base name, and the row's path is that name plus .pdf
        // inside PDF_FOLDER.
        assertEquals(File(StoragePaths.PDF_FOLDER, ocr.lastText + ".pdf").path, rows[0].path)
        // The name holds the export's date and 24-hour time.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss").parse(ocr.lastText!!.removePrefix("orc_"))!!
        // After stripping "orc_", the rest must parse as the stamp pattern. The 60-second window
        // covers the time between export and this check; a name that does not parse makes parse
        // throw and fails the test.
        assertTrue(Math.abs(Date().time - stamp.time) < 60_000)
        // The row points at a file that was actually written.
        assertTrue(File(rows[0].path).exists())
        val next = shadowOf(ocr).nextStartedActivity
        assertEquals(RendingScreenActivity::class.java.name, next.component!!.className)
        assertEquals("pdf", next.getStringExtra("type"))
        assertEquals(rows[0].path, next.getStringExtra("path"))

        // The rendering screen opens the exported page in the viewer, and copy-text reads the same file.
        val rending = Robolectric.buildActivity(RendingScreenActivity::class.java, next).setup().get()
        // The copy button on the rendering screen starts CopyTextActivity, which is built here
        // from that exact intent.
        rending.findViewById<View>(R.id.iv_copy).performClick()
        val copy = Robolectric.buildActivity(CopyTextActivity::class.java, shadowOf(rending).nextStartedActivity).setup().get()
        // Words are compared, since text read back from the PDF may not keep the original spacing.
        assertEquals(listOf("First", "export", "Line", "two"), words(copy.findViewById<EditText>(R.id.edt_text).text))
        rending.findViewById<View>(R.id.iv_create_pdf).performClick()
        val viewer = Robolectric.buildActivity(ViewPdfScreenActivity::class.java, shadowOf(rending).nextStartedActivity).setup().get()
        // The two short lines fit on a single page.
        assertEquals("1/1", viewer.findViewById<TextView>(R.id.tv_page).text.toString())
        // The newline in "First export\nLine two" became two separate lines on the rendered page,
        // seen as two ink bands.
        assertEquals(2, inkLines((viewer.findViewById<ImageView>(R.id.iv_page).drawable as BitmapDrawable).bitmap))
    }

    @Test
    fun emptyTextNeitherExportsNorCopies() {
        val ocr = ocrWithText("")
        ocr.findViewById<View>(R.id.iv_scan_orc).performClick()
        // Empty text stops the export before any dialog: only the no_text_To_doc toast appears.
        assertEquals(context.getString(R.string.no_text_To_doc), ShadowToast.getTextOfLatestToast())
        assertNull(ShadowDialog.getLatestDialog())
        ocr.findViewById<View>(R.id.iv_ok_orc).performClick()
        assertEquals(context.getString(R.string.no_text_to_copy), ShadowToast.getTextOfLatestToast())
        // Blank text passes the screen's check but the copy listener still refuses it.
        ocr.findViewById<EditText>(R.id.tv_scanned_text).setText("   ")
        ocr.findViewById<View>(R.id.iv_ok_orc).performClick()
        // The three-space text is turned away with the n toast, not the no_text_to_copy one shown
        // for empty text.
        assertEquals(context.getString(R.string.n), ShadowToast.getTextOfLatestToast())
        // Neither copy attempt reached the clipboard.
        assertNull(clipboard())
    }

    @Test
    fun copyPutsTheTextOnTheClipboard() {
        // Only the copy button is under test; the field is overwritten with typed text before the
        // click.
        val copy = start(CopyTextActivity::class.java, Intent().putExtra("uri", "/missing.pdf").putExtra("source", "camera"))
        copy.findViewById<EditText>(R.id.edt_text).setText("edited text")
        copy.findViewById<View>(R.id.btn_copy).performClick()
        // The copy takes the field as edited, not any text the screen loaded on its own.
        assertEquals("edited text", clipboard())
        assertEquals(context.getString(R.string.nnn), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun renderingFinishesThenOffersCopyAndOpen() {
        val intent = Intent().putExtra("type", "pdf").putExtra("path", "/docs/a.pdf")
        val rending = start(RendingScreenActivity::class.java, intent)
        // The result buttons stay hidden while rendering is shown.
        assertEquals(View.GONE, rending.findViewById<View>(R.id.ln_container).visibility)
        // Runs main-looper tasks due within 11 seconds of fake time. The title and container are
        // only checked after this, so a longer delay would fail here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(context.getString(R.string.cccccc), rending.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals(View.VISIBLE, rending.findViewById<View>(R.id.ln_container).visibility)
        rending.findViewById<View>(R.id.iv_copy).performClick()
        val copy = shadowOf(rending).nextStartedActivity
        assertEquals(CopyTextActivity::class.java.name, copy.component!!.className)
        // The rendering screen passes its path on to copy-text under the "uri" extra.
        assertEquals("/docs/a.pdf", copy.getStringExtra("uri"))

        val again = start(RendingScreenActivity::class.java, Intent().putExtra("type", "pdf").putExtra("path", "/docs/a.pdf"))
        // The clock is not advanced for this screen, so the viewer is started by the click alone.
        again.findViewById<View>(R.id.iv_create_pdf).performClick()
        assertEquals(ViewPdfScreenActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        val empty = start(RendingScreenActivity::class.java, Intent().putExtra("type", "pdf").putExtra("path", ""))
        // With an empty path, the open button shows the bbb toast, starts no viewer and leaves the
        // screen open.
        empty.findViewById<View>(R.id.iv_create_pdf).performClick()
        assertEquals(context.getString(R.string.bbb), ShadowToast.getTextOfLatestToast())
        assertFalse(empty.isFinishing)
    }

    @Test
    fun tutorialsShowUnlessStartedFromTheGuide() {
        for (cls in listOf(OcrScreenActivity::class.java, QrScreenActivity::class.java)) {
            // Started without check_from_guide, each screen shows its tutorial dialog during
            // setup.
            Robolectric.buildActivity(cls, Intent(context, cls)).setup()
        }
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun backCountsAndAsksHomeForRatingOnEvenScans() {
        val scans = context.getSharedPreferences("data1", Context.MODE_PRIVATE)
        fun back(activity: Activity, button: Int, count: Int, rate: Boolean) {
            // commit writes synchronously, so the screen reads this count when the back button is
            // clicked.
            scans.edit().putInt("count", count).commit()
            activity.findViewById<View>(button).performClick()
            val home = shadowOf(activity).nextStartedActivity
            assertEquals(HomeScreenActivity::class.java.name, home.component!!.className)
            assertEquals(rate, home.getBooleanExtra("ShowRateDialog", false))
        }
        // A stored count of 2, an even number, asks home for the rating dialog.
        back(start(OcrScreenActivity::class.java), R.id.iv_back, 2, true)
        // A count of 3, an odd number, does not ask for it, and QrScreen's back button has a
        // different id.
        back(start(QrScreenActivity::class.java), R.id.back, 3, false)
        // Both screens raise one shared counter, key_back_home in "data", from 0 to 1 to 2.
        assertEquals(2, context.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("key_back_home", 0))
    }
}
