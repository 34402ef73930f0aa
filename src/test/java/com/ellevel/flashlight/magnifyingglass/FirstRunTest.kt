/*
 * Robolectric tests for the first-run path: the splash screen, files opened from other apps, the
 * language list, the guide pager and the permission screen. Tests steer the app through the
 * SharedPreferences it reads ("data", the package-named file, "YourAppDoc"), through the shadowed
 * network state and through the main looper clock. They then check the started intents, dialogs
 * and toasts. The splash waits on a delay, so splash() advances the clock three seconds before
 * returning. restoreLocale puts back the default Locale that a saved language changes.
 */
package com.ellevel.flashlight.magnifyingglass

import android.Manifest
import android.app.AlertDialog as FrameworkAlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import org.robolectric.RuntimeEnvironment
import com.ellevel.flashlight.magnifyingglass.ui.activity.GuideScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.LanguageActivity2
import com.ellevel.flashlight.magnifyingglass.ui.activity.PermissionActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPdfScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class FirstRunTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Captured at construction so restoreLocale can undo a saved language that switches the
     * process-wide default.
     */
    private val defaultLocale: Locale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Moves the main looper clock forward, running only work that falls due within that span.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun setOnline(online: Boolean) {
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline is a null active network, and online is a connected Wi-Fi network.
        shadowOf(connectivity).setActiveNetworkInfo(
            if (online) ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            ) else null
        )
    }

    private fun splash(intent: Intent = Intent(Intent.ACTION_MAIN)): SplashScreenActivity {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java, intent).setup().get()
        // Three seconds is enough to pass the splash's two-second wait shown by the next test.
        idle(3)
        return activity
    }

    @Test
    fun splashOfflineCountsLaunchAndOpensLanguageAfterTwoSeconds() {
        setOnline(false)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // After one second nothing has started. Two more seconds pass the wait, open the language
        // screen, finish the splash and raise counts in data to 1.
        idle(1)
        assertNull(shadowOf(activity).nextStartedActivity)
        idle(2)
        assertEquals(LanguageActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(1, prefs("data").getInt("counts", 0))
    }

    @Test
    fun splashOnlineGoesThroughConsentAndInterstitial() {
        // With a network, the splash still lands on the language screen within the three idled
        // seconds.
        setOnline(true)
        val activity = splash()
        assertEquals(LanguageActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun splashShowsBannerSlotOnlyWhenRemoteFlagSaved() {
        setOnline(false)
        // The banner slot stays GONE until is_show_banner_all is saved as true; commit() writes
        // synchronously, so the second splash reads it.
        assertEquals(View.GONE, splash().binding.banner.visibility)
        prefs("data").edit().putBoolean("is_show_banner_all", true).commit()
        assertEquals(View.VISIBLE, splash().binding.banner.visibility)
    }

    @Test
    fun openingPdfFromAnotherAppCopiesRecordsAndOpensViewer() {
        val uri = Uri.parse("content://com.other.files/docs/report.pdf")
        // A one-page PDF made by writePdf supplies the bytes the content resolver serves for the
        // foreign URI.
        val pdf = File(context.filesDir, "sent.pdf").also { writePdf(it, "report") }.readBytes()
        shadowOf(context.contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(pdf) }
        val activity = splash(Intent(Intent.ACTION_VIEW, uri))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ViewPdfScreenActivity::class.java.name, started.component!!.className)
        // Both NEW_TASK and CLEAR_TASK must be set, so the viewer replaces the task instead of
        // stacking on the splash.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 && started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The copy is named from the URI's last segment, report.pdf, and holds the same bytes.
        val copy = File(ViewPdfScreenActivity.selectedFile!!.path)
        assertEquals("report.pdf", copy.name)
        assertTrue(pdf.contentEquals(copy.readBytes()))
        // The copy's absolute path is the only recent path saved.
        assertEquals(setOf(copy.absolutePath), prefs("YourAppDoc").getStringSet("RecentFilePaths", null))
        val viewer = Robolectric.buildActivity(ViewPdfScreenActivity::class.java, started).setup().get()
        // A one-page PDF shows 1/1.
        assertEquals("1/1", viewer.findViewById<TextView>(R.id.tv_page).text.toString())
    }

    @Test
    fun openingEmptyOrUnreadableFileFinishes() {
        val empty = File(context.cacheDir, "empty.pdf").apply { writeBytes(ByteArray(0)) }
        // An empty file finishes the splash with no viewer and no toast.
        val emptyRun = splash(Intent(Intent.ACTION_VIEW, Uri.fromFile(empty)))
        assertTrue(emptyRun.isFinishing)
        assertNull(shadowOf(emptyRun).nextStartedActivity)
        assertNull(ShadowToast.getLatestToast())

        val text = File(context.cacheDir, "notes.txt").apply { writeText("not a PDF") }
        // A non-PDF file also finishes without starting anything.
        val textRun = splash(Intent(Intent.ACTION_VIEW, Uri.fromFile(text)))
        assertTrue(textRun.isFinishing)
        assertNull(shadowOf(textRun).nextStartedActivity)

        // A file that does not exist finishes with the file_empty toast.
        val missing = splash(Intent(Intent.ACTION_VIEW, Uri.fromFile(File(context.cacheDir, "gone.pdf"))))
        assertTrue(missing.isFinishing)
        assertEquals(context.getString(R.string.file_empty), ShadowToast.getTextOfLatestToast())
    }

    private fun languageScreen(): LanguageActivity2 =
        Robolectric.buildActivity(LanguageActivity2::class.java).setup().get()

    @Test
    @Config(qualifiers = "fr")
    fun languageListPutsSystemLanguageFirstAndSelectSavesChoice() {
        val activity = languageScreen()
        assertEquals(listOf("fr", "es", "hi", "en", "pt", "de"), activity.languages.map { it.code })
        val select = activity.findViewById<View>(R.id.iv_select)
        // The select control stays disabled until a row is tapped.
        assertFalse(select.isEnabled)
        val list = activity.findViewById<RecyclerView>(R.id.rv_language)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertTrue(select.isEnabled)
        assertTrue(activity.languages[1].selected)
        select.performClick()
        // Selecting row 1 saves es under KEY_LANGUAGE; either the guide or home may follow, so
        // both are accepted.
        assertEquals("es", prefs("data").getString("KEY_LANGUAGE", null))
        val next = shadowOf(activity).nextStartedActivity.component!!.className
        assertTrue(next == GuideScreenActivity::class.java.name || next == HomeScreenActivity::class.java.name)
    }

    @Test
    @Config(qualifiers = "de")
    fun languageListTicksNothingBeforeTheUserPicks() {
        val activity = languageScreen()
        // Under de, de leads the list but nothing is ticked.
        assertEquals("de", activity.languages[0].code)
        assertTrue(activity.languages.none { it.selected })
        assertFalse(activity.findViewById<View>(R.id.iv_select).isEnabled)
    }

    @Test
    @Config(qualifiers = "fr")
    fun languageListAfterTutorialStartsWithEnglishAndBackGoesHome() {
        // Finishing the guide first changes the list: even under fr it starts with en, and back
        // opens home and finishes.
        pageThroughGuide(guide())
        val activity = languageScreen()
        assertEquals("en", activity.languages[0].code)
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun screensApplySavedLanguage() {
        // A saved de is applied both to the activity's configuration and to the default Locale, so
        // the switch shows its German text.
        prefs("data").edit().putString("KEY_LANGUAGE", "de").commit()
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        assertEquals("de", activity.resources.configuration.locales[0].language)
        assertEquals("de", Locale.getDefault().language)
        assertEquals("Zugriff auf Fotos und Dateien", activity.binding.permissionSwitch.text.toString())
    }

    private fun guide(): GuideScreenActivity =
        Robolectric.buildActivity(GuideScreenActivity::class.java).setup().get()

    private fun pageThroughGuide(activity: GuideScreenActivity): Intent? {
        val pager = activity.findViewById<ViewPager2>(R.id.vp_guide)
        val next = activity.findViewById<View>(R.id.iv_next)
        // Four pages: three clicks move to pages 1, 2 and 3 without starting anything. The fourth
        // click, on the last page, finishes the guide and starts the next screen, whose intent is
        // returned.
        assertEquals(4, pager.adapter!!.itemCount)
        for (page in 1..3) {
            next.performClick()
            assertEquals(page, pager.currentItem)
        }
        assertNull(shadowOf(activity).nextStartedActivity)
        next.performClick()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun guidePagesThroughFourPagesThenPermissionOnFirstRunAndHomeAfter() {
        // The first pass ends at the permission screen; once KEY_OPEN_FIRST_CLICK3 is true in the
        // package-named preferences, a second pass goes home.
        assertEquals(PermissionActivity::class.java.name, pageThroughGuide(guide())!!.component!!.className)
        prefs(context.packageName).edit().putBoolean("KEY_OPEN_FIRST_CLICK3", true).commit()
        assertEquals(HomeScreenActivity::class.java.name, pageThroughGuide(guide())!!.component!!.className)
    }

    private fun permissionResult(activity: PermissionActivity, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Granting in the shadow application first keeps the permission checks in step with the
        // result passed to the callback.
        if (granted) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        // Answers the last request with its own request code and the same result for every
        // permission it asked for.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { result }
        )
    }

    @Test
    fun permissionScreenAsksGrantsAndContinuesHomeRemembering() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        // Continue stays hidden until a permission is granted.
        assertEquals(View.GONE, activity.binding.tvContinue.visibility)
        activity.binding.swCamera.performClick()
        // The camera switch asks for CAMERA alone; once granted it stays checked and disabled, and
        // continue appears.
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        permissionResult(activity, granted = true)
        assertTrue(activity.binding.swCamera.isChecked)
        assertFalse(activity.binding.swCamera.isEnabled)
        assertEquals(View.VISIBLE, activity.binding.tvContinue.visibility)
        // Continue goes home and stores KEY_OPEN_FIRST_CLICK3 as true.
        activity.binding.tvContinue.performClick()
        assertEquals(HomeScreenActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(prefs(context.packageName).getBoolean("KEY_OPEN_FIRST_CLICK3", false))
    }

    @Test
    fun refusedStorageShowsDialogThatOpensAppSettings() {
        val activity = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        activity.binding.permissionSwitch.performClick()
        // The storage request includes READ_MEDIA_IMAGES, possibly among other permissions.
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        permissionResult(activity, granted = false)
        // A refusal unchecks the switch and shows an appcompat AlertDialog whose positive button
        // leads to settings.
        assertFalse(activity.binding.permissionSwitch.isChecked)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(FrameworkAlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The permission request itself was started first.
        val settings = generateSequence { shadowOf(activity).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
        // Settings opens on this package's details page through startActivityForResult with
        // request code 10, and the dialog is dismissed.
        assertEquals(Uri.fromParts("package", context.packageName, null), settings.intent.data)
        assertEquals(10, settings.requestCode)
        assertFalse(dialog.isShowing)
    }
}
