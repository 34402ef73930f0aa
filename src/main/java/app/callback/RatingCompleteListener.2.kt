package app.callback

import app.tutorial.RatingDialog
import com.google.android.play.core.review.ReviewInfo

/**
 * Handles the result of the rating task.
 */
class RatingCompleteListener(
    private val activity: com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity,
    private val ratingDialog: RatingDialog
) : com.google.android.gms.tasks.OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: com.google.android.gms.tasks.Task<ReviewInfo>) {
        if (task.isSuccessful) {
            // Mark rating as completed in SharedPreferences.
            val prefs = activity.getSharedPreferences("data", 0)
            val editor = prefs.edit()
            editor.putBoolean("rated", true)
            // apply writes in the background, so the callback thread is not blocked.
            editor.apply()

            // Reflect rating state in UI.
            activity.binding!!.second.setVisibility(android.view.View.GONE)
        }
        // Close rating dialog.
        ratingDialog.dismiss()
    }
}
