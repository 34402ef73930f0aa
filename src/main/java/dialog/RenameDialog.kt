/*
 * Shows the dialog_rename layout with an EditText and two buttons. Only a non-empty trimmed name
 * reaches the listener.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import com.ellevel.flashlight.magnifyingglass.R

/**
 * Asks for a new name. OK with blank text does nothing; otherwise the trimmed name goes to the
 * listener and the dialog closes.
 */
class RenameDialog(activity: Activity, private val listener: Listener) : Dialog(activity) {

    interface Listener {
        fun onConfirm(newName: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rename)
        val input = findViewById<EditText>(R.id.edt_name)
        // Cancel only closes the dialog, because Listener has no cancel method, so the caller is
        // never told of a cancelled rename.
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.btn_ok).setOnClickListener {
            // Trimming drops surrounding spaces, e.g. "  notes " becomes "notes", while "   "
            // becomes empty, so the click is ignored and the dialog stays open.
            val name = input.text.toString().trim()
            if (name.isNotEmpty()) {
                listener.onConfirm(name)
                dismiss()
            }
        }
    }
}
