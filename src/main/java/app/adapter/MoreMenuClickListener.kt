/*
 * Opens the menu_more popup for a PdfFolderAdapter row, anchored on the row's thumbnail, and
 * passes item clicks to PopupMenuClickListener along with the row's position.
 */
package app.adapter

import android.view.View
import android.widget.PopupMenu
import com.ellevel.flashlight.magnifyingglass.R

class MoreMenuClickListener(
    private val adapter: PdfFolderAdapter,
    private val holder: PdfFolderAdapter.PdfViewHolder,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {

        val imageMore = holder.binding.thumbnail
        val popupMenu = PopupMenu(imageMore.context, imageMore)
        popupMenu.menuInflater.inflate(R.menu.menu_more, popupMenu.menu)
        // Reflection reaches PopupMenu's private mPopup helper and calls its
        // setForceShowIcon(true) so the menu icons are drawn. If the field or method is missing or
        // inaccessible, the stack trace is printed and the menu still opens without forced icons.
        try {
            val fields = popupMenu.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popupMenu]
                    val classPopupHelper = Class.forName(
                        menuPopupHelper.javaClass.name
                    )
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon", Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popupMenu.setOnMenuItemClickListener(PopupMenuClickListener(adapter, position, popupMenu))
        popupMenu.show()
    }
}
