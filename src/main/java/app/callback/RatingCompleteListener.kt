/*
 * Holds two completion listeners for a Play review-info request, and both set "rated" in the
 * "data" preferences when the task succeeds. RateAppCompleteListener, used from the home screen,
 * then closes the task's activities whatever the outcome. RatingCompleteListener, used from the
 * settings screen, also hides the rate row on success and always dismisses the rating dialog.
 */
package app.callback

import android.content.Context
import android.view.View
import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity
import app.tutorial.RatingDialog

class RateAppCompleteListener(
    val activity: HomeScreenActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {

            val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)

            prefs.edit {
                putBoolean("rated", true)
            }
        }

        // Runs even when the request fails, so the home activity and those below it close either
        // way.
        activity.finishAffinity()
    }
}

/**
 * Handles the result of the rating task.
 */
class RatingCompleteListener(
    private val activity: SettingActivity,
    private val ratingDialog: RatingDialog
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // Mark rating as completed in SharedPreferences.
            val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putBoolean("rated", true)
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            editor.apply()

            // Reflect rating state in UI.
            activity.binding!!.clRate.visibility = View.GONE
        }
        // Close rating dialog.
        ratingDialog.dismiss()
    }
}
