/*
 * Completes the home screen rating request. If the review-info task succeeded, "rated" is set in
 * the "data" preferences. In every case the rating dialog is dismissed and the native ad frame's
 * visibility is reset from is_load_native_home.
 */
package app.callback

import android.content.Context
import android.view.View
import androidx.core.content.edit
import app.tutorial.RatingDialog
import utils.NativeAdPrefs
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class RateDialogCompleteListener(
    private val activity: HomeScreenActivity,
    private val ratingDialog: RatingDialog
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        // Only a successful request writes the flag; a failed one still dismisses the dialog and
        // resets the frame below.
        if (task.isSuccessful) {
            val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)

            prefs.edit {
                putBoolean("rated", true)
            }
        }

        ratingDialog.dismiss()

        // The native ad frame comes back only when "is_load_native_home" is enabled; otherwise it
        // stays gone.
        if (NativeAdPrefs.isEnabled("is_load_native_home")) {
            activity.binding.frNative.visibility = View.VISIBLE
        } else {
            activity.binding.frNative.visibility = View.GONE
        }
    }
}
