/*
 * Builds a title-less dialog from the dialog_confirm layout and fills in its title, message and
 * both button labels from the constructor values. Each button first calls its own Callback method,
 * then dismisses.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ellevel.flashlight.magnifyingglass.R

/**
 * Asks a yes/no question. The confirm button takes confirmColor as its background; either button
 * tells the callback and closes the dialog.
 */
class ConfirmDialog(
    context: Context,
    private val title: String,
    private val message: String,
    private val cancelText: String,
    private val confirmText: String,
    private val confirmColor: Int,
    private val callback: Callback
) : Dialog(context) {

    interface Callback {
        fun cancel()
        fun onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android refuses a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_confirm)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_message).text = message
        val cancel = findViewById<TextView>(R.id.btn_cancel)
        val ok = findViewById<TextView>(R.id.btn_ok)
        cancel.text = cancelText
        ok.text = confirmText
        // confirmColor is a color resource id, not an ARGB value: getColor resolves it, and an id
        // that names no color throws Resources.NotFoundException.
        ok.setBackgroundColor(ContextCompat.getColor(context, confirmColor))
        // The callback runs before dismiss, so it still sees the dialog as showing.
        cancel.setOnClickListener {
            callback.cancel()
            dismiss()
        }
        ok.setOnClickListener {
            callback.onConfirm()
            dismiss()
        }
    }
}
