/*
 * Shows the dialog_export layout without a title and routes its two buttons to the callback. The
 * order differs per button: cancel runs its callback and then dismisses.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.ellevel.flashlight.magnifyingglass.R

/**
 * Asks before the recognized text is exported. Export runs the callback's execute, cancel its
 * cancel; either closes the dialog.
 */
class ExportDialog(context: Context, private val callback: ExportCallback) : Dialog(context) {

    interface ExportCallback {
        fun execute()
        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_export)
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            callback.cancel()
            dismiss()
        }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            // OK dismisses first and calls execute after, so anything execute opens, such as
            // another dialog, appears once this one is closing.
            dismiss()
            callback.execute()
        }
    }
}
