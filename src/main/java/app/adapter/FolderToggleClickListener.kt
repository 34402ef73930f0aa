/*
 * Flips the isSelected flag of the ImageAdapter file at the captured position. It shows the
 * secondary image with the matching checked or unchecked drawable. Then it calls the adapter
 * listener's onSelectionChanged so the listener sees the new flag.
 */
package app.adapter

import android.view.View
import com.ellevel.flashlight.magnifyingglass.R

class FolderToggleClickListener(
    private val holder: ImageAdapter.ImageViewHolder,
    private val adapter: ImageAdapter,
    private val position: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        holder.binding.secondaryImage.visibility = View.VISIBLE
        if (adapter.images!![position]!!.isSelected) {
            holder.binding.secondaryImage.setImageResource(R.drawable.new_ic_folder_circle_false)
            adapter.images!![position]!!.isSelected = false
        } else {
            holder.binding.secondaryImage.setImageResource(R.drawable.new_ic_folder_circle_true)
            adapter.images!![position]!!.isSelected = true
        }
        adapter.listener.onSelectionChanged()
    }
}
