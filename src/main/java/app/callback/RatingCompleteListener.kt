package app.callback

import android.content.Context
import androidx.core.content.edit
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class RateAppCompleteListener(
    val activity: HomeScreenActivity
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(task: Task<ReviewInfo>) {
        // Only a successful review-info request marks the app as rated; on failure "rated" stays
        // unchanged.
        if (task.isSuccessful) {

            val prefs = activity.getSharedPreferences("data", Context.MODE_PRIVATE)

            prefs.edit {
                putBoolean("rated", true)
            }
        }

        // The activities close whether or not the request succeeded.
        activity.finishAffinity()
    }
}
