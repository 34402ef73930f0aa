/*
 * Runs one click action picked by the type passed at construction. Only type 4 has an action, so
 * any other value makes the click do nothing. That action casts the target to SettingActivity, so
 * a target of any other class throws ClassCastException on the click.
 */
package action

import android.view.View
import app.callback.SettingRatingCallback
import app.tutorial.RatingDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity
import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class SettingsLanguageListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Settings rate row: the rating dialog, answered by SettingRatingCallback.
            0x4 -> {
                val activity = target as SettingActivity
                val dialog = RatingDialog(activity)
                dialog.listener = SettingRatingCallback(dialog, activity, ReviewManagerFactory.create(activity))
                dialog.show()
            }
        }
    }
}
