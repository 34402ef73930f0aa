/*
 * Rename handler given to RenameDialog: it sets the new name on the file, stores it through the
 * DAO update and redraws the folder list.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

import dialog.RenameDialog
import com.ellevel.flashlight.magnifyingglass.database.Database
import com.ellevel.flashlight.magnifyingglass.database.MyFile

class RenameConfirmListener(
    private val file: MyFile?,
    private val activity: PDFolderActivity
) : RenameDialog.Listener {


    override fun onConfirm(newName: String) {
        file?.name = newName
        Database.getInstance(activity.baseContext)!!.myFileDao().update(file)
        activity.adapter?.notifyDataSetChanged()

    }
}
