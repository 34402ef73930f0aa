/*
 * Reads each ad switch from FirebaseRemoteConfig on every call, so a newly activated config takes
 * effect at once; getBoolean is the same lookup as isEnabled. show and hide switch between VISIBLE
 * and GONE, so a hidden container takes no space.
 */
package utils

import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote-config switches of the ad slots ("is_load_native_home", "is_load_banner_all", ...),
 * with their defaults from R.xml.remote_config, and the show/hide of an ad container.
 */
object NativeAdPrefs {
    @JvmStatic
    fun isEnabled(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    @JvmStatic
    fun getBoolean(key: String): Boolean = isEnabled(key)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }
}
