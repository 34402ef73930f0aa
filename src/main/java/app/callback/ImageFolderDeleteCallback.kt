/*
 * Deletes the files selected in an ImageFolderActivity once the confirm dialog is accepted. Each
 * selected entry is removed from the database, from CameraActivity.imagePaths and from the
 * activity's in-memory list. The adapter is then refreshed, and if the list is left empty the
 * screen switches to its no-data layout and leaves selection mode. Cancelling does nothing.
 */
package app.callback

import android.view.View
import android.widget.Toast
import dialog.ConfirmDialog
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity

class ImageFolderDeleteCallback(
    private val activity: ImageFolderActivity
) : ConfirmDialog.Callback {

    override fun onConfirm() {

        // i walks the list; deletedCount counts the entries deleted.
        var i = 0
        var deletedCount = 0

        while (i < activity.files!!.size) {

            if (activity.files!![i]!!.isSelected) {

                Database.getInstance(activity.baseContext)!!
                    .myFileDao!!
                    .delete(activity.files!![i])

                if (CameraActivity.imagePaths.isNotEmpty()) {
                    CameraActivity.imagePaths.remove(activity.files!![i]!!.path)
                }

                // Example: with selected items at indices 0 and 1, removing index 0 shifts the
                // second item to 0; --i followed by ++i revisits index 0 and deletes it as well.
                activity.files!!.removeAt(i)
                // Step back so the element shifted into this slot is checked next
                --i
                ++deletedCount
            }

            ++i
        }

        // With nothing selected nothing is deleted, so the user is prompted to select a file.
        if (deletedCount == 0) {
            Toast.makeText(
                activity,
                activity.getString(R.string.txt_dont_select_file),
                Toast.LENGTH_SHORT
            ).show()
        }

        val adapter = activity.adapter!!
        // The whole list is refreshed because items may have been removed at several positions.
        adapter.notifyDataSetChanged()

        if (activity.files!!.size == 0) {

            val binding = activity.binding!!

            binding.rcvImage.visibility = View.GONE
            binding.rootNodate.visibility = View.VISIBLE
            binding.toolbar1.visibility = View.VISIBLE
            binding.toolbar2.visibility = View.INVISIBLE
            binding.rootInfo.visibility = View.GONE

            // Selection is switched off in the adapter and the activity, so an emptied folder does
            // not stay in selection mode.
            adapter.selectionMode = false
            activity.setAllSelected(false)
            activity.selectMode = false
        }

        // Runs in both branches, so the selection info matches the files that remain.
        activity.updateSelectionInfo()
    }

    override fun cancel() {
    }
}
