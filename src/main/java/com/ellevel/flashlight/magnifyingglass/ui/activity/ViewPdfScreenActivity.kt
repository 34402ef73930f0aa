/*
 * Opens the PDF once in onCreate and keeps the descriptor and PdfRenderer open for the screen's
 * life. On each prev/next tap, showPage renders a single page into the ImageView. The caller must
 * set the static file before launch. A null file or a failed open throws inside the try, which
 * shows a toast and finishes the screen.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import base.BaseActivity
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import java.io.File

/**
 * Shows the PDF in [file] one page at a time, with previous/next buttons and a "page/count"
 * counter. A file that can't be opened shows a toast and closes the screen.
 */
class ViewPdfScreenActivity : BaseActivity() {
    companion object {
        /** The PDF to show; set before this screen starts. */
        @JvmField
        var file: MyFile? = null

        /** The same static as [file], under the name the export and splash screens use. */
        var selectedFile: MyFile?
            get() = file
            set(value) {
                // Writing either name changes the one stored value.
                file = value
            }
    }

    private var descriptor: ParcelFileDescriptor? = null
    private var renderer: PdfRenderer? = null
    /**
     * Zero-based index of the page on screen. It changes only after a successful render, so a tap
     * past either end leaves it unchanged.
     */
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_pdf)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = file?.name
        try {
            descriptor = ParcelFileDescriptor.open(File(file!!.path), ParcelFileDescriptor.MODE_READ_ONLY)
            renderer = PdfRenderer(descriptor!!)
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.pdf_open_failed), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findViewById<TextView>(R.id.tv_prev).setOnClickListener { showPage(page - 1) }
        findViewById<TextView>(R.id.tv_next).setOnClickListener { showPage(page + 1) }
        showPage(0)
    }

    /** Renders page [index] at twice its point size on white; indexes outside the file are ignored. */
    private fun showPage(index: Int) {
        val pdf = renderer ?: return
        if (index < 0 || index >= pdf.pageCount) return
        // PdfRenderer allows only one open page at a time, so each page is closed right after
        // rendering.
        val current = pdf.openPage(index)
        // A 612×792-point page gives a 1224×1584 bitmap.
        val bitmap = Bitmap.createBitmap(current.width * 2, current.height * 2, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        current.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        current.close()
        page = index
        findViewById<ImageView>(R.id.iv_page).setImageBitmap(bitmap)
        // The counter is one-based: index 0 of a 5-page file shows "1/5".
        findViewById<TextView>(R.id.tv_page).text = "${index + 1}/${pdf.pageCount}"
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is closed before the descriptor it reads from. After a failed open, either
        // may be null, and the ?. calls skip whichever is.
        renderer?.close()
        descriptor?.close()
    }
}
