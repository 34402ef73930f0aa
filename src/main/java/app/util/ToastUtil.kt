/*
 * Wraps Toast.makeText with LENGTH_SHORT, taking the text first and the context second.
 */
package app.util

import android.content.Context
import android.widget.Toast

/**
 * Shows a short toast.
 */
object ToastUtil {
    @JvmStatic
    fun show(text: String, context: Context) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
