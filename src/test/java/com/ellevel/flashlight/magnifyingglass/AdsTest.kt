/*
 * Robolectric tests that read the ad switches through NativeAdPrefs and FirebaseRemoteConfig, then
 * drive screens through background-and-return cycles to check when the resume ad's loading dialog
 * appears. Both tests rely on the Application that Robolectric creates having loaded the defaults
 * and started the fetch. The second test starts the manifest's providers before building any
 * screen, and it ends by destroying its screen and clearing FileProvider roots, because those
 * statics carry over to later tests.
 */
package com.ellevel.flashlight.magnifyingglass

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.ellevel.flashlight.magnifyingglass.ui.activity.FolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.PermissionActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import utils.NativeAdPrefs
import java.time.Duration

/**
 * The ad switches come from the remote-config defaults that App loads, and the app-open (resume)
 * ad follows AppOpenManager's switches.
 */
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    @Test
    fun adSwitchesComeFromRemoteConfigDefaults() {
        // Each expected value follows the defaults file, so changing a default there changes which
        // assert holds.
        assertTrue(NativeAdPrefs.isEnabled("is_load_native_home"))
        assertTrue(NativeAdPrefs.getBoolean("is_load_inter_open"))
        assertFalse(NativeAdPrefs.isEnabled("is_show_banner_all"))
        // An unknown key has no default and reads false, the same as a switch that is off.
        assertFalse(NativeAdPrefs.isEnabled("not_a_key"))
        assertEquals(30L, FirebaseRemoteConfig.getInstance().getLong("cb_fetch_interval"))

        // The fetch listener keeps the splash banner switch in the "data" prefs.
        shadowOf(Looper.getMainLooper()).idle()
        val data = RuntimeEnvironment.getApplication()
            .getSharedPreferences("data", Context.MODE_PRIVATE)
        // contains checks only that the key was written; its value depends on whether the fetch
        // succeeded, so it is not asserted.
        assertTrue(data.contains("is_show_banner_all"))
    }

    /** Sends the app to the background and back, as the home button and the recent-apps list do. */
    private fun backgroundAndBack(screen: ActivityController<out Activity>) {
        // pause then stop is the order Android uses when a screen leaves the foreground.
        screen.pause().stop()
        // One second of simulated time exceeds the short delay ProcessLifecycleOwner waits before
        // reporting the app as stopped, so the return counts as coming back from the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.restart().resume()
    }

    @Test
    fun resumeAdShowsWhenTheAppComesBackExceptWhereSkipped() {
        // Done before any screen is built, so the providers exist when the first screen starts.
        AppStart.startProviders()
        // The permission screen is one that App excludes.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java).setup()
        backgroundAndBack(permission)
        // getLatestDialog is null only if no dialog has been created so far, which rules out any
        // ad attempt on the permission screen.
        assertNull(ShadowDialog.getLatestDialog())

        // The permission screen is paused before the folder screen is built and stopped only
        // afterwards, the order Android uses when one activity replaces another.
        permission.pause()
        val folder = Robolectric.buildActivity(FolderActivity::class.java).setup()
        permission.stop().destroy()
        // This makes the next return skip the ad; the return after it shows the dialog again, so
        // the skip lasts for exactly one return.
        AppOpenManager.getInstance().disableAdResumeByClickAction()
        backgroundAndBack(folder)
        assertNull(ShadowDialog.getLatestDialog())

        // The next return shows the loading dialog; the load fails and the dialog closes.
        backgroundAndBack(folder)
        val dialog = ShadowDialog.getLatestDialog()
        // Checked before idling, because the failed load reaches the dialog only through queued
        // main-looper work.
        assertTrue(dialog.isShowing)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // ProcessLifecycleOwner and FileProvider's roots are statics that outlive this test's application: leave
        // the one with no screen started, the other empty.
        folder.pause().stop().destroy()
        // Gives ProcessLifecycleOwner time to record that no screen is started before the next
        // test runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        clearFileProviderRoots()
    }
}
