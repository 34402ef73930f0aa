package app.callback

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.PermissionActivity

// Sends the user from a dialog to the app's settings screen
class SettingsRedirectListener(
    private val activity: PermissionActivity,
    private val requestCode: Int,
    private val alertDialog: AlertDialog
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Opens the app's details settings screen
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // This package URI points the settings screen at this app's own details page.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.setData(uri)
        // The result returns to the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode)

        // Closes the dialog
        alertDialog.dismiss()
    }
}
