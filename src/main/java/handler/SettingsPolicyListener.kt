/*
 * Turns a click into one SettingActivity action chosen by type. target is cast only when the click
 * arrives, so a wrong target throws ClassCastException then, and any other type ignores the click.
 */
package handler

import android.view.View
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class SettingsPolicyListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Settings back button: counts the return home and closes the settings screen.
            0x6 -> SettingActivity.BackHomeAction(target as SettingActivity).invoke()
        }
    }
}
