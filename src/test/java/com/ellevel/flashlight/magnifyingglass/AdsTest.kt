package com.ellevel.flashlight.magnifyingglass

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.nlbn.ads.util.AppOpenManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import remoteconfig.RemoteConfig
import utils.NativeAdPrefs

/**
 * The ad switches come from the remote-config defaults that App loads, and the app-open (resume)
 * ad follows AppOpenManager's switches.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun adSwitchesComeFromRemoteConfigDefaults() {
        assertTrue(NativeAdPrefs.isEnabled("is_load_native_home"))
        assertTrue(NativeAdPrefs.getBoolean("is_load_inter_open"))
        assertFalse(NativeAdPrefs.isEnabled("is_show_banner_all"))
        assertFalse(NativeAdPrefs.isEnabled("not_a_key"))
        assertEquals(30L, RemoteConfig.getInstance().getLong("cb_fetch_interval"))

        // The fetch listener keeps the splash banner switch in the "data" prefs.
        shadowOf(Looper.getMainLooper()).idle()
        val data = RuntimeEnvironment.getApplication()
            .getSharedPreferences("data", Context.MODE_PRIVATE)
        assertTrue(data.contains("is_show_banner_all"))
    }

    @Test
    fun resumeAdIsSkippedOnceAfterLeavingByAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = AppOpenManager.getInstance()
        manager.onActivityResumed(activity)

        manager.disableAdResumeByClickAction()
        manager.onResume()
        assertNull(ShadowDialog.getLatestDialog())

        // The next return shows the loading dialog; the load fails and the dialog closes.
        manager.onResume()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
