/*
 * Handles the rating dialog shown when leaving the home screen: rating requests review info and
 * launches the Play review flow, while postponing bumps a stored prompt counter and ends the
 * process.
 */
package app.callback

import android.content.Context
import androidx.core.content.edit
import app.tutorial.RatingDialog
import com.google.android.play.core.review.ReviewManager
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import kotlin.system.exitProcess

class ExitRatingCallback(
    private val dialog: RatingDialog,
    private val activity: HomeScreenActivity,
    private val reviewManager: ReviewManager
) : RatingDialog.Callback {

    override fun onRate() {
        // RateAppCompleteListener records the rating and then closes the activities; the review
        // info then launches the review flow.
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(RateAppCompleteListener(activity))
            .addOnSuccessListener { reviewManager.launchReviewFlow(activity, it) }
    }

    override fun onLater() {

        val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)

        prefs.edit {
            // A missing "counts" reads as 1, so the first postponement stores 2.
            putInt("counts", prefs.getInt("counts", 1) + 1)
        }

        dialog.dismiss()
        // finishAffinity closes the activity and those below it in the task, then exitProcess(0)
        // terminates the process.
        activity.finishAffinity()
        exitProcess(0)
    }
}
