/*
 * Copies the Remote Config value of is_show_banner_all into SharedPreferences once
 * fetchAndActivate completes, so the value can be read without Firebase. After a failed fetch,
 * getBoolean returns the previously active value or the default, and false when the key has
 * neither. apply writes to disk in the background, while in-memory reads see the value at once.
 */
package remoteconfig

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Runs when the start-up fetch-and-activate completes, whether it succeeded or not, and keeps the
 * banner switch in the "data" prefs, where the splash reads it.
 */
class RemoteConfigFetchListener(private val context: Context) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        Log.d("RemoteConfig", "fetchAndActivate complete, successful: " + task.isSuccessful)
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
            .putBoolean("is_show_banner_all", FirebaseRemoteConfig.getInstance().getBoolean("is_show_banner_all"))
            .apply()
    }
}
