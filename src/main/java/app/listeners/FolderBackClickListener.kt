/*
 * Dispatches a click by the type given at construction. Type 3 builds a
 * FolderActivity.BackHomeFinisher for the target and invokes it at once; every other type is
 * ignored.
 */
package app.listeners

import android.view.View
import com.ellevel.flashlight.magnifyingglass.ui.activity.FolderActivity

/**
 * Click holder: type picks the action and target must be the class that action casts to.
 */
class FolderBackClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Folder screen back: counts the return home, then finishes.
            0x3 -> FolderActivity.BackHomeFinisher(target as FolderActivity).invoke()
        }
    }
}
