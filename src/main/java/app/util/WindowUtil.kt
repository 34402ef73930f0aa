/*
 * requireNotNull throws IllegalArgumentException with name as its message when decorView is null.
 * Otherwise the given flags replace every systemUiVisibility flag set earlier.
 */
package app.util

import android.view.Window

/**
 * Sets the system UI visibility flags on a window's decor view.
 */
object WindowUtil {
    /** [name] names the decor view in the message thrown when the window has none. */
    @JvmStatic
    fun setSystemUiVisibility(window: Window, name: String, flags: Int) {
        requireNotNull(window.decorView) { name }.systemUiVisibility = flags
    }
}
