/*
 * Runs a posted step chosen by type, and only type 8 acts. It starts LanguageActivity2 from the
 * SplashScreenActivity target, then finishes the splash so it is not left on the back stack. Other
 * types make run do nothing.
 */
package app.listeners

import android.content.Intent
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity

/**
 * Delayed steps posted by screens; [type] picks the step.
 */
class OpenLanguageRunnable(private val target: Any, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            8 -> {
                // Splash, offline: go on to the first language screen with no ad.
                val activity = target as SplashScreenActivity
                activity.startActivity(Intent(activity, LanguageActivity2::class.java))
                activity.finish()
            }
        }
    }
}
