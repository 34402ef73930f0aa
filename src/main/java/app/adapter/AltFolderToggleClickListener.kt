/*
 * Flips the isSelected flag of the PdfFolderAdapter item at the captured position. It shows the
 * selection icon with the matching checked or unchecked drawable. Then it calls the adapter
 * listener's onSelectionChanged so the listener can read the updated flags.
 */
package app.adapter

import android.view.View
import com.ellevel.flashlight.magnifyingglass.R

class AltFolderToggleClickListener(
    private val holder: PdfFolderAdapter.PdfViewHolder,
    private val adapter: PdfFolderAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.selectionIcon.visibility = View.VISIBLE
        if (adapter.items!![position]!!.isSelected) {
            holder.binding.selectionIcon.setImageResource(R.drawable.new_ic_folder_circle_false2)
            adapter.items!![position]!!.isSelected = false
        } else {
            holder.binding.selectionIcon.setImageResource(R.drawable.new_ic_folder_circle_true)
            adapter.items!![position]!!.isSelected = true
        }
        adapter.listener.onSelectionChanged()
    }
}
