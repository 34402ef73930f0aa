/*
 * Turns a click into one GuideHomeActivity action chosen by type. target is cast only when the
 * click arrives, so a wrong target throws ClassCastException then, and any other type ignores the
 * click.
 */
package tutorial

import android.view.View
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideHomeActivity

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class BackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Guide menu back button: counts the return home and closes the guide menu.
            0x2 -> GuideHomeActivity.BackHomeFinisher(target as GuideHomeActivity).invoke()
        }
    }
}
