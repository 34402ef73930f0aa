/*
 * Robolectric tests for the camera capture flow and the picture viewer. Tests share state through
 * the static CameraActivity.imagePaths list and the Database.INSTANCE field. reset clears both
 * before each test, and close destroys every viewer built through viewer() and closes the database
 * afterwards. camera builds a CameraActivity with the check_from_guide extra. picture writes a
 * one-byte file under the app's external Pictures folder and returns its path for the viewer to
 * page through.
 */
package com.ellevel.flashlight.magnifyingglass

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import app.tutorial.ContextTutorialDialog
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @Before
    fun reset() {
        CameraActivity.imagePaths.clear()
        // Drops any database held from an earlier test, so this test does not reuse it.
        Database.INSTANCE = null
    }

    /**
     * Every viewer controller is kept so that close can pause, stop and destroy it, whatever the
     * test did.
     */
    private val viewers = ArrayList<ActivityController<ViewPictureScreenActivity>>()

    @After
    fun close() {
        viewers.forEach { it.pause().stop().destroy() }
        // The database is closed only after the viewers are destroyed, so no screen still uses it.
        Database.INSTANCE?.close()
        Database.INSTANCE = null
    }

    private fun camera(fromGuide: Boolean = true): CameraActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CameraActivity::class.java)
            .putExtra("check_from_guide", fromGuide)
        // setup brings the camera screen to resumed, so its start-up work, including whether to
        // show the tutorial, is done by the time it returns.
        return Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
    }

    private fun viewer(): ViewPictureScreenActivity {
        val controller = Robolectric.buildActivity(ViewPictureScreenActivity::class.java).setup()
        viewers.add(controller)
        // Runs anything the viewer posted to the main looper during setup before the test reads
        // its views.
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun picture(name: String): String {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name)
        file.parentFile!!.mkdirs()
        // The file holds one byte; the asserts below check only its path and that it exists.
        file.writeBytes(ByteArray(1))
        return file.path
    }

    @Test
    fun captureSavesFileRowAndPathThenViewerShowsIt() {
        val activity = camera()
        activity.binding.ivCapture.performClick()

        // One click gives one path in the static list and one image row.
        assertEquals(1, CameraActivity.imagePaths.size)
        val path = CameraActivity.imagePaths[0]
        assertTrue(File(path).exists())
        // getFiles(false) returns image rows, so the captured picture must appear there, while the
        // PDF list stays empty.
        val rows = Database.getInstance(activity)!!.myFileDao!!.getFiles(false)
        assertEquals(listOf(path), rows.map { it.path })
        assertTrue(Database.getInstance(activity)!!.myFileDao!!.getFiles(true).isEmpty())

        activity.binding.ivViewPicture.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ViewPictureScreenActivity::class.java.name, next.component!!.className)

        val viewer = viewer()
        // With one saved path at position 0, the counter reads position plus one over the list
        // size, 1/1.
        assertEquals("1/1", viewer.binding.tvCount.text.toString())
        assertEquals(0, viewer.currentPosition)
    }

    @Test
    fun tutorialShowsUnlessOpenedFromGuide() {
        // The first build must create no dialog, so the dialog found after the second build can
        // only come from it.
        camera(fromGuide = true)
        assertNull(ShadowDialog.getLatestDialog())
        camera(fromGuide = false)
        assertTrue(ShadowDialog.getLatestDialog() is ContextTutorialDialog)
    }

    @Test
    fun zoomFollowsBarClampedToMaxAndOnlyWhenSupported() {
        val activity = camera()
        // The set calls below edit this same object and then change what camera.parameters
        // reports, which the later asserts rely on.
        val params = activity.camera!!.parameters
        activity.binding.seekBar.progress = 3
        // Zoom is not yet reported as supported, so moving the bar to 3 leaves zoom at 0.
        assertEquals(0, activity.camera!!.parameters.zoom)

        params.set("zoom-supported", "true")
        params.set("max-zoom", "10")
        // Once zoom is supported with a max of 10, progress 4 sets zoom to 4.
        activity.binding.seekBar.progress = 4
        assertEquals(4, activity.camera!!.parameters.zoom)
        // Progress 50 is above max-zoom, so zoom is clamped to 10, and the bar's max ends at 10 as
        // well.
        activity.binding.seekBar.progress = 50
        assertEquals(10, activity.camera!!.parameters.zoom)
        assertEquals(10, activity.binding.seekBar.max)
    }

    @Test
    fun viewerPagesCountsAndFinishesWhenEmpty() {
        CameraActivity.imagePaths.add(picture("a.jpg"))
        CameraActivity.imagePaths.add(picture("b.jpg"))
        val activity = viewer()
        assertEquals("1/2", activity.binding.tvCount.text.toString())
        // The counter changes only once the looper runs the page-change work, hence the idle
        // before the assert.
        activity.binding.vpAdapter.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/2", activity.binding.tvCount.text.toString())
        assertEquals(1, activity.currentPosition)

        // The first viewer is destroyed and the list emptied, so a viewer opened with no paths
        // finishes itself at once.
        viewers.removeAt(0).pause().stop().destroy()
        CameraActivity.imagePaths.clear()
        assertTrue(viewer().isFinishing)
    }

    @Test
    fun viewerShareSendsCurrentPictureThroughFileProvider() {
        CameraActivity.imagePaths.add(picture("a.jpg"))
        CameraActivity.imagePaths.add(picture("b.jpg"))
        val activity = viewer()
        // Moving to the second page makes b.jpg the picture that share sends.
        activity.binding.vpAdapter.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        activity.binding.imgShare.performClick()

        val chooser = shadowOf(activity).nextStartedActivity
        // Share wraps an ACTION_SEND intent in a chooser, and the inner intent is the chooser's
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The URI comes from the FileProvider under this authority, and its path ends with the
        // chosen file's name.
        assertEquals("com.ellevel.flashlight.magnifyingglass.provider", uri.authority)
        assertTrue(uri.path!!.endsWith("/b.jpg"))
        // The read grant flag lets the receiving app open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun viewerBackFinishesAndFolderButtonOpensImageFolder() {
        CameraActivity.imagePaths.add(picture("a.jpg"))
        val activity = viewer()
        activity.binding.ivImageFolder.performClick()
        assertEquals(
            ImageFolderActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className
        )
        // Opening the image folder leaves the viewer open; only back finishes it.
        assertFalse(activity.isFinishing)
        activity.binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
