/*
 * Replays an app launch as a test. startProviders creates every provider named in the manifest,
 * and other tests call it too. start then builds the splash activity with a MAIN/LAUNCHER intent.
 * It follows each activity a screen starts, printing the class, whether it is finishing, and its
 * visible texts. The loop ends when a screen starts nothing within thirty simulated seconds.
 */
package com.ellevel.flashlight.magnifyingglass

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ellevel.flashlight.magnifyingglass.ui.activity.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The start command (README): does what a phone does when the app is launched. Robolectric creates the
 * Application named in the manifest; this creates the manifest's content providers, launches the MAIN/LAUNCHER
 * activity, runs the main looper, and follows each screen that opens, printing its class and texts, until a
 * screen waits for the user.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    companion object {
        /** A phone creates the providers that the manifest names when the process starts; Robolectric only on use. */
        fun startProviders() {
            val app = RuntimeEnvironment.getApplication()
            // GET_PROVIDERS fills providers from the manifest, and the field is null when there
            // are none, which orEmpty turns into no loop at all.
            val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            for (info in providers.orEmpty()) {
                // Each provider class is loaded by its manifest name, and create(info) hands it
                // the manifest's settings, such as its authority, as the system would.
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(info.name) as Class<ContentProvider>).create(info)
            }
        }
    }

    @Test
    fun start() {
        startProviders()
        // This first intent names no component, so the class to build is kept separately and
        // starts as SplashScreenActivity.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var activityClass: Class<out Activity> = SplashScreenActivity::class.java
        while (intent != null) {
            // setup runs create, start, postCreate, resume and visible, leaving the screen in the
            // foreground before it is followed.
            val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            val started = follow(activity)
            println("screen: ${activity.javaClass.name}" + (if (activity.isFinishing) " (finished)" else ""))
            println("  texts: " + texts(activity.window.decorView).joinToString(" | "))
            // The started intent becomes the next screen's intent, so its extras reach that screen
            // as they would on a device.
            intent = started
            // Only explicit intents can be followed, because component!! throws when a screen
            // starts an implicit one such as a chooser.
            if (started != null) {
                @Suppress("UNCHECKED_CAST")
                activityClass = Class.forName(started.component!!.className) as Class<out Activity>
            }
        }
        println("waiting for the user")
    }

    private fun follow(activity: Activity): Intent? {
        // Up to 30 one-second steps of simulated time, so timers of up to about 30 seconds fire,
        // and the first started activity ends the wait early.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // nextStartedActivity also removes the intent from the queue, so each start is seen
            // once; return leaves follow at once.
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun texts(view: View): List<String> = when {
        // Views that are invisible or gone are skipped together with all their children.
        view.visibility != View.VISIBLE -> emptyList()
        // Blank texts are dropped, and Buttons and EditTexts are included because they are
        // TextViews.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
