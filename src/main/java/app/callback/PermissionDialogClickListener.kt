package app.callback

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ellevel.flashlight.magnifyingglass.ui.activity.HomeScreenActivity

class PermissionDialogClickListener(
    private val act: HomeScreenActivity,
    private val code: Int,
    private val dialog: AlertDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // The package: URI targets this app's own entry in the system app settings.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", act.packageName, null)
        )
        // code lets the activity's result handler recognise the return from settings.
        act.startActivityForResult(
            intent,
            code
        )
        dialog.dismiss()
        act.permissionDialog.container.visibility = View.VISIBLE
    }
}
