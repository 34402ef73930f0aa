/*
 * Handles the permission dialog's button by opening this app's page in the system settings, where
 * permissions can be granted by hand. It then dismisses the dialog and shows the activity's
 * permission container.
 */
package app.callback

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class PermissionDialogClickListener(
    private val activity: HomeScreenActivity,
    private val requestCode: Int,
    private val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The "package" URI built from packageName selects this app's details page.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", activity.packageName, null)
        )
        // requestCode lets the activity's result handler recognise the return from settings.
        activity.startActivityForResult(
            intent,
            requestCode
        )
        dialog.dismiss()
        // The container is made visible again once the dialog is gone.
        activity.permissionDialog.container.visibility = View.VISIBLE
    }
}
