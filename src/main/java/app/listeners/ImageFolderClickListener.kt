/*
 * Dispatches a click by its type. Type 8 casts the target to ViewPictureScreenActivity and starts
 * ImageFolderActivity from it with an explicit intent, and the viewer is not finished, so it stays
 * on the back stack. Other types do nothing.
 */
package app.listeners

import android.content.Intent
import android.view.View
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPictureScreenActivity

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class ImageFolderClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Picture viewer: opens the saved-pictures folder.
            0x8 -> {
                val activity = target as ViewPictureScreenActivity
                activity.startActivity(Intent(activity, ImageFolderActivity::class.java))
            }
        }
    }
}
