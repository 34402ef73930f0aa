/*
 * Shares the user's selected files to another app as PDFs. Each selected MyFile path becomes a
 * FileProvider content URI, and all of them go out in one ACTION_SEND_MULTIPLE intent. Any
 * exception along the way ends in the R.string.sssss toast.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import com.nlbn.ads.util.AppOpenManager
import java.io.File

object Constant {
    /**
     * Shares the selected PDFs of files through the file provider. With none selected, only a toast
     * is shown.
     */
    @JvmStatic
    fun shareFile(activity: Activity, files: List<MyFile>) {
        try {
            // Called before anything else, so it also runs when nothing is selected and only the
            // toast follows.
            AppOpenManager.getInstance().disableAdResumeByClickAction()
            val uris = ArrayList<Uri>()
            for (file in files) {
                if (file.selected) {
                    // The authority must match the app's declared provider. A path outside that
                    // provider's configured roots makes getUriForFile throw, which lands in the
                    // catch below.
                    uris.add(
                        FileProvider.getUriForFile(
                            activity,
                            "com.ellevel.flashlight.magnifyingglass.provider",
                            File(file.path)
                        )
                    )
                }
            }
            if (uris.isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.txt_dont_select_file), Toast.LENGTH_SHORT).show()
                return
            }
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "application/pdf"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // Started without a chooser; if no app accepts PDFs, the thrown
            // ActivityNotFoundException is caught below.
            activity.startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(activity, activity.getString(R.string.sssss), Toast.LENGTH_SHORT).show()
        }
    }
}
