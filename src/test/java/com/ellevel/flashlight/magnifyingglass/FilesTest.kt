/*
 * Robolectric tests for the file screens: the folder chooser, the image and PDF folder lists, the
 * image viewer and the PDF viewer, all driven by real view clicks against the app's Database DAO.
 * Each test seeds rows with row(), which writes a real file and inserts its MyFile. It then builds
 * activities and checks the DAO, the started intents, the dialogs and the toasts. cell() idles the
 * main looper so the RecyclerView has bound its holders, menu() drives a row's popup, and
 * dialogClick() presses a button in the newest dialog. The database, the FileProvider root cache
 * and two viewer statics outlive a test, so reset() clears them before each one and close() shuts
 * the database after.
 */
package com.ellevel.flashlight.magnifyingglass

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import com.ellevel.flashlight.magnifyingglass.ui.activity.FolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageViewFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.InterOpenCallback
import com.ellevel.flashlight.magnifyingglass.ui.activity.PDFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPdfScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import util.StoragePaths

@RunWith(RobolectricTestRunner::class)
class FilesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each use asks Database.getInstance afresh and
     * follows whatever INSTANCE reset() or rowsSurviveReopeningTheDatabase left in place.
     */
    private val dao get() = Database.getInstance(context).myFileDao()

    @Before
    fun reset() {
        // Nulling the singleton makes the next getInstance build a new database, so no previous
        // test's instance is reused.
        Database.INSTANCE = null
        // FileProvider keeps its path roots in a static cache; clearing it makes shares resolve
        // against this test's directories.
        clearFileProviderRoots()
        // These statics are not reset by building a new activity, so they are put back to their
        // idle values here.
        ImageViewFolderActivity.isLoading = false
        ViewPdfScreenActivity.file = null
    }

    @After
    fun close() {
        // Closes before nulling so the open connection is released; the ?. call skips tests that
        // never touched the DAO.
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }

    /** Writes a file of [size] bytes in [dir] and inserts its row through the DAO. */
    private fun row(pdf: Boolean, name: String, size: Int = 1, date: Long = 1_000L, dir: File = context.filesDir): MyFile {
        // ByteArray(size) is all zeros, so each file is exactly size bytes long, and the
        // selection-size text depends on those lengths. mkdirs() lets callers pass a folder that
        // does not exist yet.
        val file = File(dir.apply { mkdirs() }, name).apply { writeBytes(ByteArray(size)) }
        dao.insert(MyFile(pdf, file.path, date, name))
        // Reads the row back instead of returning the constructed MyFile, so callers hold the
        // object as the DAO stores it; first() throws if no row of that kind has this name.
        return dao.getFiles(pdf).first { it.name == name }
    }

    private fun cell(list: RecyclerView, position: Int): View {
        // Idling runs the layout and binding the RecyclerView posted to the main looper; without
        // it the holder lookup returns null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call consumes one started intent and returns null when none is left, so tests read it
     * once per expected launch.
     */
    private fun started(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * Multi-file shares carry their URIs as an ArrayList extra; the one-file share from the PDF
     * menu is read the same way.
     */
    private fun streams(intent: Intent): List<Uri> =
        intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!

    private fun menu(activity: PDFolderActivity, position: Int, item: Int) {
        // Opens the row's overflow popup, then calls its item listener directly with the chosen
        // item, which is how ShadowPopupMenu exposes a menu choice.
        cell(activity.binding!!.rcvImage, position).findViewById<View>(R.id.imageMore).performClick()
        val popup: PopupMenu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
    }

    /**
     * Acts on whichever dialog was shown last, so it must follow the click that opened that
     * dialog.
     */
    private fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    @Test
    fun folderOpensBothFoldersAndBackCountsReturnHome() {
        val activity = Robolectric.buildActivity(FolderActivity::class.java).setup().get()
        // Each click starts one screen, and that intent is read right after so the two launches
        // are not confused.
        activity.findViewById<View>(R.id.img).performClick()
        assertEquals(ImageFolderActivity::class.java.name, started(activity).component!!.className)
        activity.findViewById<View>(R.id.pdf).performClick()
        assertEquals(PDFolderActivity::class.java.name, started(activity).component!!.className)
        // iv_select serves as this screen's back control: it finishes the activity and stores 1
        // under key_back_home in the "data" preferences.
        activity.findViewById<View>(R.id.iv_select).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(1, activity.getSharedPreferences("data", 0).getInt("key_back_home", 0))
    }

    @Test
    fun imageFolderSelectsCountsAndDeletesThroughConfirm() {
        // Two image rows of 1500 and 500 bytes and one PDF row; the PDF must stay out of the image
        // list, hence a count of 2.
        row(false, "a.jpg", 1500, 2_000L)
        row(false, "b.jpg", 500)
        row(true, "c.pdf")
        val activity = Robolectric.buildActivity(ImageFolderActivity::class.java).setup().get()
        val binding = activity.binding!!
        assertEquals(2, binding.rcvImage.adapter!!.itemCount)
        // The counter reads selected/total, so none of two selected gives 0/2.
        assertEquals("0/2", binding.tvNumber.text.toString())

        // Select mode shows each row's tick box, and a row tap then toggles selection instead of
        // opening the image.
        binding.select.performClick()
        val first = cell(binding.rcvImage, 0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.imageSelect).visibility)
        first.performClick()
        assertEquals("1/2", binding.tvNumber.text.toString())
        binding.imgSelectAll.performClick()
        assertEquals("2/2", binding.tvNumber.text.toString())
        // 1500 + 500 = 2000 bytes selected, shown as 2.0 kB.
        assertEquals("2.0 kB Selected", binding.tvSelected.text.toString())

        // Delete only asks; the rows go once OK is pressed, leaving the image list empty, the PDF
        // row untouched and the empty-state view shown.
        binding.delete.performClick()
        dialogClick(R.id.btn_ok)
        assertTrue(dao.getFiles(false).isEmpty())
        assertEquals(1, dao.getFiles(true).size)
        assertEquals(View.VISIBLE, binding.rootNodate.visibility)
    }

    @Test
    fun imageFolderSharesSelectedOpensOneAndHandlesEmpty() {
        // With no rows the empty-state view is visible, and tapping it shows the file_sample
        // toast.
        val empty = Robolectric.buildActivity(ImageFolderActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, empty.binding!!.rootNodate.visibility)
        empty.binding!!.rootNodate.performClick()
        assertEquals(context.getString(R.string.file_sample), ShadowToast.getTextOfLatestToast())

        row(false, "a.jpg", date = 2_000L)
        row(false, "b.jpg")
        val activity = Robolectric.buildActivity(ImageFolderActivity::class.java).setup().get()
        // The later date puts a.jpg at position 0; a tap outside select mode opens the viewer and
        // passes the row through the static selectedImage.
        cell(activity.binding!!.rcvImage, 0).performClick()
        assertEquals(ImageViewFolderActivity::class.java.name, started(activity).component!!.className)
        assertEquals("a.jpg", ImageViewFolderActivity.selectedImage!!.name)

        // In select mode, tapping position 1 selects b.jpg alone, so the share carries exactly one
        // content URI.
        activity.binding!!.select.performClick()
        cell(activity.binding!!.rcvImage, 1).performClick()
        activity.binding!!.share.performClick()
        val share = started(activity)
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals(listOf("content"), streams(share).map { it.scheme })
    }

    @Test
    fun imageViewerSharesAndDeletesAndFolderDropsIt() {
        row(false, "a.jpg", date = 2_000L)
        row(false, "b.jpg")
        // The controller is kept so the folder can be paused and resumed after the viewer deletes.
        val folder = Robolectric.buildActivity(ImageFolderActivity::class.java).setup()
        cell(folder.get().binding!!.rcvImage, 0).performClick()

        // Built with no intent, the viewer reads the row the folder click placed in
        // ImageViewFolderActivity.selectedImage.
        val viewer = Robolectric.buildActivity(ImageViewFolderActivity::class.java).setup().get()
        assertEquals("a.jpg", viewer.binding!!.tvTitle.text.toString())
        // A one-image share goes through a chooser, and the send intent inside EXTRA_INTENT
        // carries a single content URI.
        viewer.binding!!.share.performClick()
        val chooser = started(viewer)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("content", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)

        // Deleting in the viewer removes the row and finishes the viewer; the folder drops it only
        // on resume, going from two rows to one.
        viewer.binding!!.delete.performClick()
        assertTrue(viewer.isFinishing)
        assertEquals(listOf("b.jpg"), dao.getFiles(false).map { it.name })
        folder.pause().resume()
        assertEquals(1, folder.get().binding!!.rcvImage.adapter!!.itemCount)
        assertFalse(ImageViewFolderActivity.isLoading)
    }

    @Test
    fun pdfFolderListsOpensRenamesAndDeletes() {
        // The returned row supplies the date the first cell must show, formatted with
        // PDFolderActivity.dateFormat.
        val first = row(true, "a.pdf", date = 2_000L)
        row(true, "b.pdf")
        // An image row that the PDF list must leave out.
        row(false, "c.jpg")
        val activity = Robolectric.buildActivity(PDFolderActivity::class.java).setup().get()
        val list = activity.binding!!.rcvImage
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(
            PDFolderActivity.dateFormat.format(Date(first.date)),
            cell(list, 0).findViewById<TextView>(R.id.tvDate).text.toString()
        )

        // A row tap starts the PDF viewer and hands over the row through the static
        // ViewPdfScreenActivity.file.
        cell(list, 0).performClick()
        assertEquals(ViewPdfScreenActivity::class.java.name, started(activity).component!!.className)
        assertEquals("a.pdf", ViewPdfScreenActivity.file!!.name)

        // Renames position 0 from a.pdf to new.pdf through the popup and the name dialog; the DAO
        // still returns it first.
        menu(activity, 0, R.id.rename)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.edt_name).setText("new.pdf")
        dialogClick(R.id.btn_ok)
        assertEquals(listOf("new.pdf", "b.pdf"), dao.getFiles(true).map { it.name })

        // A single share from the popup sends application/pdf with a one-entry stream list.
        menu(activity, 1, R.id.share)
        val share = started(activity)
        assertEquals("application/pdf", share.type)
        assertEquals(1, streams(share).size)

        // A cancelled single delete leaves nothing marked, so the next delete takes only its file.
        menu(activity, 0, R.id.delete)
        dialogClick(R.id.btn_cancel)
        // Confirming the delete of position 1 removes only b.pdf.
        menu(activity, 1, R.id.delete)
        dialogClick(R.id.btn_ok)
        assertEquals(listOf("new.pdf"), dao.getFiles(true).map { it.name })
    }

    @Test
    fun pdfFolderSelectModeSharesTheSelected() {
        // Exported PDFs live in the PDF folder, which the FileProvider shares.
        row(true, "a.pdf", date = 2_000L, dir = File(StoragePaths.PDF_FOLDER))
        // Both rows are written into StoragePaths.PDF_FOLDER, which row() creates through mkdirs.
        row(true, "b.pdf", dir = File(StoragePaths.PDF_FOLDER))
        val activity = Robolectric.buildActivity(PDFolderActivity::class.java).setup().get()
        val binding = activity.binding!!
        binding.select.performClick()
        assertEquals(View.VISIBLE, cell(binding.rcvImage, 0).findViewById<View>(R.id.imageSelect).visibility)
        // Select all marks both rows, giving 2/2, and the share then carries two streams.
        binding.imgSelectAll.performClick()
        assertEquals("2/2", binding.tvNumber.text.toString())
        binding.share.performClick()
        assertEquals(2, streams(started(activity)).size)
        // After sharing, select mode ends: no item stays marked, toolbar1 is back and toolbar2 is
        // hidden.
        assertTrue(activity.items.none { it.selected })
        assertEquals(View.VISIBLE, binding.toolbar1.visibility)
        assertEquals(View.INVISIBLE, binding.toolbar2.visibility)
    }

    @Test
    fun interstitialCloseStillHandsTheFileToTheViewer() {
        val file = row(true, "a.pdf")
        val activity = Robolectric.buildActivity(PDFolderActivity::class.java).setup().get()
        // Calls the interstitial callback's close directly, with no ad shown; it must still start
        // the viewer and set ViewPdfScreenActivity.file to this row.
        InterOpenCallback(activity, file).onAdClosed()
        assertEquals(ViewPdfScreenActivity::class.java.name, started(activity).component!!.className)
        assertEquals(file, ViewPdfScreenActivity.file)
    }

    @Test
    fun rowsSurviveReopeningTheDatabase() {
        row(true, "a.pdf")
        // Closing and nulling the singleton forces the dao getter to open the database again, so
        // the row must come back from storage.
        Database.INSTANCE!!.close()
        Database.INSTANCE = null
        assertEquals(listOf("a.pdf"), dao.getFiles(true).map { it.name })
    }

    @Test
    fun pdfViewerPagesThroughAListedPdfAndRejectsOthers() {
        // Overwrites the 1-byte file that row() wrote with a real two-page PDF, since the viewer
        // needs pages to count.
        writePdf(File(row(true, "two.pdf").path), "one", "two")
        val folder = Robolectric.buildActivity(PDFolderActivity::class.java).setup().get()
        cell(folder.binding!!.rcvImage, 0).performClick()
        // Built with the intent the folder started, so the viewer gets what a real launch passes.
        val viewer = Robolectric.buildActivity(ViewPdfScreenActivity::class.java, started(folder)).setup().get()
        assertEquals("two.pdf", viewer.findViewById<TextView>(R.id.tv_title).text.toString())
        val page = viewer.findViewById<TextView>(R.id.tv_page)
        assertEquals("1/2", page.text.toString())
        // Next moves 1/2 to 2/2, pressing it on the last page leaves 2/2, and prev returns to 1/2.
        viewer.findViewById<View>(R.id.tv_next).performClick()
        assertEquals("2/2", page.text.toString())
        viewer.findViewById<View>(R.id.tv_next).performClick()
        assertEquals("2/2", page.text.toString())
        viewer.findViewById<View>(R.id.tv_prev).performClick()
        assertEquals("1/2", page.text.toString())

        // A text file named like a PDF is put straight into the static; the viewer cannot open it,
        // so it finishes with the pdf_open_failed toast.
        val text = File(context.filesDir, "notes.pdf").apply { writeText("not a PDF") }
        ViewPdfScreenActivity.file = MyFile(true, text.path, 0L, "notes.pdf")
        val refused = Robolectric.buildActivity(ViewPdfScreenActivity::class.java).setup().get()
        assertTrue(refused.isFinishing)
        assertEquals(context.getString(R.string.pdf_open_failed), ShadowToast.getTextOfLatestToast())
    }
}

/** FileProvider keeps the roots of the first test's folders in a static cache. */
fun clearFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
    .let { (it.get(null) as MutableMap<*, *>).clear() }

/** Writes a PDF through the platform's PdfDocument, one page for each of [words], each page showing its word. */
fun writePdf(file: File, vararg words: String) {
    val document = PdfDocument()
    words.forEachIndexed { index, word ->
        val page = document.startPage(PdfDocument.PageInfo.Builder(200, 100, index + 1).create())
        // The word's baseline sits at x 20, y 50, halfway down the page.
        page.canvas.drawText(word, 20f, 50f, Paint())
        document.finishPage(page)
    }
    // use closes the output stream once writeTo returns, and close() then releases the document.
    FileOutputStream(file).use { document.writeTo(it) }
    document.close()
}
