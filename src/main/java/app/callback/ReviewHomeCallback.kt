package app.callback

import android.content.Context
import android.view.View
import androidx.core.content.edit
import app.tutorial.RatingDialog
import utils.NativeAdPrefs
import com.google.android.play.core.review.ReviewManager
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class ReviewHomeCallback(
    private val activity: HomeScreenActivity,
    private val dialog: RatingDialog,
    private val reviewManager: ReviewManager
) : RatingDialog.Callback {

    override fun onRate() {
        // On completion the dialog is dismissed and the native ad frame is restored; the review info then
        // launches the review flow.
        reviewManager.requestReviewFlow()
            .addOnCompleteListener(RateDialogCompleteListener(activity, dialog))
            .addOnSuccessListener { reviewManager.launchReviewFlow(activity, it) }
    }

    override fun onLater() {
        val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
            prefs.edit {
                // A missing "counts" reads as 1, so the first postponement stores 2.
                putInt("counts", prefs.getInt("counts", 1) + 1)
            }
        dialog.dismiss()
        // This is the same native ad frame rule as after rating: visible only when "is_load_native_home"
        // is enabled.
        if (NativeAdPrefs.isEnabled("is_load_native_home")) {
            activity.binding.frNative.visibility = View.VISIBLE
        } else {
            activity.binding.frNative.visibility = View.GONE
        }
    }
}
