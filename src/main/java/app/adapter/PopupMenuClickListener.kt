/*
 * Maps the rename, delete and share entries of a row's popup menu to the matching
 * FolderActionListener call, then dismisses the popup and returns true. Any other id returns
 * false, leaving it unhandled. position is fixed at construction, so it indexes whatever items
 * holds at click time.
 */
package app.adapter

import android.view.MenuItem
import android.widget.PopupMenu
import com.ellevel.flashlight.magnifyingglass.R

class PopupMenuClickListener(
    val adapter: PdfFolderAdapter,
    val position: Int,
    val popup: PopupMenu
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.rename -> {
                adapter.listener.onRename(adapter.items!![position])
                popup.dismiss()
                true
            }
            R.id.delete -> {
                adapter.listener.onDelete(adapter.items!![position])
                popup.dismiss()
                true
            }
            R.id.share -> {
                adapter.listener.onShare(adapter.items!![position])
                popup.dismiss()
                true
            }
            else -> false
        }
    }
}
