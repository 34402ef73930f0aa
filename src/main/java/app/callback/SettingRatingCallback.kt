/*
 * Handles the rating dialog on the settings screen. Rating requests review info, launches the
 * review flow once it arrives, and leaves recording and dismissal to RatingCompleteListener.
 * Postponing increments "counts" and dismisses the dialog.
 */
package app.callback

import android.content.Context
import androidx.core.content.edit
import app.tutorial.RatingDialog
import com.google.android.play.core.review.ReviewManager
import com.ellevel.flashlight.magnifyingglass.ui.activity.SettingActivity

class SettingRatingCallback(
    private val dialog: RatingDialog,
    private val activity: SettingActivity,
    private val reviewManager: ReviewManager
) : RatingDialog.Callback {
    override fun onRate() {
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(RatingCompleteListener(activity, dialog))
            .addOnSuccessListener { reviewManager.launchReviewFlow(activity, it) }
    }

    override fun onLater() {
        val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
        // A missing "counts" reads as 1, so the first postponement stores 2.
        prefs.edit { putInt("counts", prefs.getInt("counts", 1) + 1) }
        dialog.dismiss()
    }
}
