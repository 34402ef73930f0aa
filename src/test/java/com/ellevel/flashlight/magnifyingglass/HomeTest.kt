/*
 * Robolectric tests for the home screen and the screens it leads to: tool entries, the camera
 * permission path, rating dialogs, settings rows, the language list and the guide menu's tutorial
 * dialogs. Tests click views, idle the main looper for posted work, and then check the started
 * intents, the newest dialog and the "data" preferences. Where a rating must launch a review, the
 * dialog's listener is swapped for one built on LaunchCountingReviewManager, so the test can count
 * the review flows that began.
 */
package com.ellevel.flashlight.magnifyingglass

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.callback.ExitRatingCallback
import app.callback.ReviewHomeCallback
import app.callback.SettingRatingCallback
import app.tutorial.ActivityTutorialDialog
import app.tutorial.ContextTutorialDialog
import app.tutorial.QrConfirmDialog
import app.tutorial.RatingDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.*
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val data get() = app.getSharedPreferences("data", Context.MODE_PRIVATE)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** Play's test review manager, counting the review flows launched. */
    private class LaunchCountingReviewManager(context: Context) : FakeReviewManager(context) {
        /**
         * Counts every launch, then defers to the fake, which still returns its task.
         */
        var launches = 0
        override fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
            launches++
            return super.launchReviewFlow(activity, reviewInfo)
        }
    }

    /**
     * setClass on the passed intent keeps its extras while aiming it at HomeScreenActivity.
     */
    private fun home(extras: Intent = Intent()) =
        Robolectric.buildActivity(HomeScreenActivity::class.java, extras.setClass(app, HomeScreenActivity::class.java))
            .setup().get()

    @Test
    fun homeEntriesOpenTheirScreens() {
        // With CAMERA granted, the magnifier opens directly instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val home = home()
        val binding = home.binding
        val expected = listOf(
            binding.clMagnifier to CameraActivity::class.java, binding.clSmartOcr to OcrScreenActivity::class.java,
            binding.clQrScan to QrScreenActivity::class.java, binding.clSetting to SettingActivity::class.java,
            binding.clFolder to FolderActivity::class.java, binding.clGuide to GuideHomeActivity::class.java
        )
        for ((view, target) in expected) {
            view.performClick()
            // Idling lets any posted launch run before the intent is read.
            idle()
            val intent = next(home)!!
            assertEquals(target.name, intent.component!!.className)
            // The tool screens must get check_from_guide false; the default of true makes a
            // missing extra fail the check.
            if (target != SettingActivity::class.java && target != FolderActivity::class.java &&
                target != GuideHomeActivity::class.java
            ) {
                assertFalse(intent.getBooleanExtra("check_from_guide", true))
            }
        }
    }

    @Test
    fun homeWithoutPermissionAsksThenLeadsToSettings() {
        val home = home()
        home.binding.clMagnifier.performClick()
        // Without CAMERA the magnifier starts nothing and shows the PermissionDialog, whose allow
        // button requests CAMERA.
        assertNull(next(home))
        val dialog = ShadowDialog.getLatestDialog() as HomeScreenActivity.PermissionDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_allow).performClick()
        assertArrayEquals(
            arrayOf(Manifest.permission.CAMERA),
            shadowOf(home).lastRequestedPermission.requestedPermissions
        )
        // Denied for good: the alert's button goes to the app's system settings
        home.onRequestPermissionsResult(
            HomeScreenActivity.REQUEST_PERMISSION, arrayOf(Manifest.permission.CAMERA),
            intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        // A permanent denial hides the dialog's container and shows an alert.
        assertEquals(View.GONE, dialog.container.visibility)
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The alert's positive button opens the app details settings, shows the container again
        // and dismisses the alert.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(home)!!.action)
        assertEquals(View.VISIBLE, dialog.container.visibility)
        assertFalse(alert.isShowing)
    }

    @Test
    fun homeRatingOnReturnAndOnBack() {
        val home = home(Intent().putExtra("ShowRateDialog", true))
        // The ShowRateDialog extra opens a RatingDialog on arrival with ReviewHomeCallback, while
        // frNative is GONE.
        val rate = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(rate.isShowing && rate.listener is ReviewHomeCallback)
        assertEquals(View.GONE, home.binding.frNative.visibility)
        val review = LaunchCountingReviewManager(home)
        rate.listener = ReviewHomeCallback(home, rate, review)
        // Five stars with a counting manager give one review flow, save rated and dismiss the
        // dialog; removing rated lets back ask again.
        rate.ratingBar.rating = 5f
        rate.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertEquals(1, review.launches)
        assertTrue(data.getBoolean("rated", false) && !rate.isShowing)
        data.edit().remove("rated").commit()

        home.onBackPressed()
        // Back shows a rating dialog with ExitRatingCallback; five stars launch the second flow
        // and finish home.
        val exit = ShadowDialog.getLatestDialog() as RatingDialog
        assertTrue(exit.listener is ExitRatingCallback)
        exit.listener = ExitRatingCallback(exit, home, review)
        exit.ratingBar.rating = 5f
        exit.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertEquals(2, review.launches)
        assertTrue(home.isFinishing)

        // Once rated, neither the return nor back asks again, and back closes the app
        data.edit().putBoolean("rated", true).commit()
        // Comparing the shown-dialog count before and after proves that no new rating dialog
        // appeared.
        val before = ShadowDialog.getShownDialogs().size
        val rated = home(Intent().putExtra("ShowRateDialog", true))
        rated.onBackPressed()
        assertEquals(before, ShadowDialog.getShownDialogs().size)
        assertTrue(rated.isFinishing)
    }

    @Test
    fun settingsRows() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val binding = settings.binding!!
        // Each row starts one screen, read off in turn: language, a VIEW intent for the policy,
        // and a chooser whose text ends with the package name.
        binding.language.performClick()
        assertEquals(LanguageActivity::class.java.name, next(settings)!!.component!!.className)
        binding.clPolicy.performClick()
        assertEquals(Intent.ACTION_VIEW, next(settings)!!.action)
        binding.clShare.performClick()
        val share = next(settings)!!
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        val sent = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(app.packageName))
        binding.clRate.performClick()
        // The rate row opens a RatingDialog with SettingRatingCallback; back stores 1 under
        // key_back_home and finishes.
        assertTrue((ShadowDialog.getLatestDialog() as RatingDialog).listener is SettingRatingCallback)
        binding.ivBack.performClick()
        assertEquals(1, data.getInt("key_back_home", 0))
        assertTrue(settings.isFinishing)

        data.edit().putBoolean("rated", true).commit()
        // Once rated, a new settings screen hides the rate row.
        val rated = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertEquals(View.GONE, rated.binding!!.clRate.visibility)
    }

    @Test
    fun ratingDialogRateAndLater() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding!!.clRate.performClick()
        val dialog = ShadowDialog.getLatestDialog() as RatingDialog
        // Two stars show the us_some_feedback toast.
        dialog.ratingBar.rating = 2f
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertEquals(app.getString(R.string.us_some_feedback), ShadowToast.getTextOfLatestToast())
        // No store answers the real review manager here: dismissed, not rated
        assertFalse(dialog.isShowing || data.getBoolean("rated", false))
        val review = LaunchCountingReviewManager(settings)
        // With a counting manager swapped in, pressing rate again saves rated, launches one flow,
        // hides the settings rate row and dismisses the dialog.
        dialog.listener = SettingRatingCallback(dialog, settings, review)
        dialog.show()
        dialog.findViewById<View>(R.id.btn_rate).performClick()
        idle()
        assertTrue(data.getBoolean("rated", false))
        assertEquals(1, review.launches)
        assertEquals(View.GONE, settings.binding!!.clRate.visibility)
        assertFalse(dialog.isShowing)

        val later = RatingDialog(settings)
        later.listener = SettingRatingCallback(later, settings, FakeReviewManager(settings))
        later.show()
        // Later dismisses the dialog and leaves counts at 2 in data.
        later.findViewById<View>(R.id.btn_later).performClick()
        assertEquals(2, data.getInt("counts", 0))
        assertFalse(later.isShowing)
    }

    @Test
    fun languagePickSavesAndMovesOn() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        val list = activity.binding!!.rvLanguage
        // Measuring and laying out the list by hand in a 1080 by 1920 area binds its holders, so
        // position 1 can be found without idling.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        val item = activity.languageList!![1]
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping a row saves its code, moves on to the guide or home, and finishes.
        assertEquals(item.code, data.getString("KEY_LANGUAGE", null))
        val opened = next(activity)!!.component!!.className
        assertTrue(opened == GuideScreenActivity::class.java.name || opened == HomeScreenActivity::class.java.name)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun guideMenuTutorialsOpenTheTools() {
        val guide = Robolectric.buildActivity(GuideHomeActivity::class.java).setup().get()
        val binding = guide.binding!!
        // After idling, each guide row opens a tutorial dialog: QR opens a QrConfirmDialog, OCR an
        // ActivityTutorialDialog and the magnifier a ContextTutorialDialog.
        binding.clQrScan.performClick()
        idle()
        // The failed ad load empties only the ad container.
        assertNotNull((ShadowDialog.getLatestDialog() as QrConfirmDialog).findViewById<View>(R.id.btn_next))
        binding.clSmartOcr.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is ActivityTutorialDialog)
        binding.clMagnifier.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ContextTutorialDialog
        val tutorial = dialog.binding
        // Prev is hidden on page 0 and appears after next; prev then returns to page 0.
        assertEquals(View.GONE, tutorial.tvPrev.visibility)
        tutorial.btnNext.performClick()
        assertEquals(View.VISIBLE, tutorial.tvPrev.visibility)
        tutorial.tvPrev.performClick()
        assertEquals(0, tutorial.viewPager.currentItem)
        // From page 0, two nexts reach page 2, where the button becomes txt_open_magnifier and
        // nothing has started yet.
        tutorial.btnNext.performClick()
        tutorial.btnNext.performClick()
        assertEquals(app.getString(R.string.txt_open_magnifier), tutorial.btnNext.text.toString())
        assertNull(next(guide))
        // Pressing it there dismisses the dialog, starts the camera with check_from_guide true and
        // finishes the guide.
        tutorial.btnNext.performClick()
        assertFalse(dialog.isShowing)
        val camera = next(guide)!!
        assertEquals(CameraActivity::class.java.name, camera.component!!.className)
        assertTrue(camera.getBooleanExtra("check_from_guide", false))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun tutorialCloseRunsNothingAndGuideBackCountsHome() {
        val guide = Robolectric.buildActivity(GuideHomeActivity::class.java).setup().get()
        guide.binding!!.clSmartOcr.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as ActivityTutorialDialog
        // Close dismisses the tutorial without starting any screen.
        dialog.binding.btnClose.performClick()
        assertFalse(dialog.isShowing)
        assertNull(next(guide))
        // Back stores 1 under key_back_home and finishes the guide.
        guide.binding!!.ivBack.performClick()
        assertEquals(1, data.getInt("key_back_home", 0))
        assertTrue(guide.isFinishing)
    }
}
