/*
 * For type 0x2, opens PDFolderActivity from the target FolderActivity with an explicit intent that
 * carries no extras, and the folder screen stays open beneath it. Any other type does nothing, and
 * a target that is not a FolderActivity throws ClassCastException on click.
 */
package tutorial

import android.content.Intent
import android.view.View
import com.ellevel.flashlight.magnifyingglass.ui.activity.FolderActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.PDFolderActivity

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class FolderClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0x2 -> {
                val activity = target as FolderActivity
                activity.startActivity(Intent(activity, PDFolderActivity::class.java))
            }
        }
    }
}
