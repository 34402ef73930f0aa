/*
 * Turns a file on disk into editable text. readText picks a bitmap, either a decoded image or the
 * first PDF page drawn by renderFirstPage, and runs the TextRecognizer on it once. The result
 * fills the EditText during onCreate. The copy button then copies whatever the field holds,
 * including the user's edits.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import app.util.ToastUtil
import com.ellevel.flashlight.magnifyingglass.R
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.text.TextRecognizer
import utils.AdsHelper
import java.io.File
import java.io.IOException

/**
 * Shows the text read from the file named by the "uri" extra (an image, or the first page of a
 * PDF) and copies it to the clipboard. "source" tells where the file came from.
 */
class CopyTextActivity : base.BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdsHelper.setup(this)
        setContentView(R.layout.activity_copy_text)
        val textField = findViewById<EditText>(R.id.edt_text)
        // Recognition runs synchronously here, before any click listener is set. A missing or
        // unreadable file leaves the field empty.
        textField.setText(readText(intent.getStringExtra("uri")))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.btn_copy).setOnClickListener {
            val text = textField.text.toString()
            // Text made only of spaces or control characters trims to empty and gets the
            // R.string.n toast instead of being copied.
            if (text.trim { it <= ' ' } == "") {
                ToastUtil.show(getString(R.string.n), this)
            } else {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText(getString(R.string.nn), text))
                ToastUtil.show(getString(R.string.nnn), this)
            }
        }
    }

    /** Recognizes the text of the file as the OCR screen does; no file or no text gives "". */
    private fun readText(path: String?): String {
        if (path.isNullOrEmpty()) {
            return ""
        }
        // The choice rests on a case-sensitive suffix: "scan.pdf" is rendered, while "scan.PDF"
        // goes to decodeFile, which yields null for a non-image and so gives "".
        val bitmap = (if (path.endsWith(".pdf")) renderFirstPage(File(path)) else BitmapFactory.decodeFile(path))
            ?: return ""
        val textRecognizer = TextRecognizer.Builder(this).build()
        val blocks = textRecognizer.detect(Frame.Builder().setBitmap(bitmap).build())
        textRecognizer.release()
        val builder = StringBuilder()
        // Blocks are joined in SparseArray order, each followed by "\n", so two blocks give
        // "A\nB\n" and no blocks give "".
        for (i in 0 until blocks.size()) {
            builder.append(blocks.valueAt(i).value)
            builder.append("\n")
        }
        return builder.toString()
    }

    /** Draws the first page three times larger on white, so small text stays readable. */
    private fun renderFirstPage(file: File): Bitmap? {
        try {
            // Returning from inside the use blocks still closes the page, the renderer and the
            // descriptor, in that order.
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    if (renderer.pageCount == 0) {
                        return null
                    }
                    renderer.openPage(0).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width * 3, page.height * 3, Bitmap.Config.ARGB_8888)
                        // A new bitmap is transparent; filling it white first gives the page an
                        // opaque background.
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        return bitmap
                    }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
    }
}
