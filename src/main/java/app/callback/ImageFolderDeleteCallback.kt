package app.callback

import android.view.View
import android.widget.Toast
import app.tutorial.DeleteConfirmDialog
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.ui.activity.CameraActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ImageFolderActivity

class ImageFolderDeleteCallback(
    private val activity: ImageFolderActivity
) : DeleteConfirmDialog.Callback {

    override fun onConfirm() {

        // i walks the list; j counts the entries deleted.
        var i = 0
        var j = 0

        // size is read again on each pass because removals shrink the list.
        while (i < activity.files!!.size) {

            if (activity.files!![i]!!.isSelected) {

                Database.getInstance(activity.baseContext)!!
                    .myFileDao!!
                    .delete(activity.files!![i])

                // Keeps CameraActivity's shared path list in step with the database.
                if (CameraActivity.imagePaths.isNotEmpty()) {
                    CameraActivity.imagePaths.remove(activity.files!![i]!!.path)
                }

                activity.files!!.removeAt(i)
                // Step back so the element shifted into this slot is checked next
                --i
                ++j
            }

            ++i
        }

        // With nothing selected nothing is deleted, so the user is prompted to select a file. A
        // duration of 0 is Toast.LENGTH_SHORT.
        if (j == 0) {
            Toast.makeText(
                activity,
                activity.getString(R.string.txt_dont_select_file),
                0
            ).show()
        }

        val adapter = activity.adapter!!
        adapter.notifyDataSetChanged()

        // When every file is gone, selection mode ends and the toolbar is hidden.
        if (activity.files!!.size == 0) {

            val binding = activity.binding!!

            binding.emptyView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
            binding.selectAllView.visibility = View.VISIBLE
            binding.deleteView.visibility = View.INVISIBLE
            binding.toolbarView.visibility = View.GONE

            adapter.selectionMode = false
            activity.setAllSelected(false)
            activity.selectMode = false
        }

        // This runs in every case, so the selection info matches the updated list.
        activity.updateSelectionInfo()
    }

    override fun cancel() {
    }
}
