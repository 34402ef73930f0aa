/*
 * Shows MyFile images loaded by Glide from each file's path, in one of two modes chosen by
 * selectionMode. In normal mode the selection marker is hidden, and a click reports the file
 * through onItemClicked. In selection mode the marker shows each file's isSelected state, and a
 * click flips that state and reports onSelectionChanged. The click listeners keep the bind-time
 * position and read images again when clicked. After replacing or reordering images, the adapter
 * must be notified so that rows rebind and the positions stay matched.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DualImageBinding
import com.bumptech.glide.Glide
import com.ellevel.flashlight.magnifyingglass.R
import androidx.viewbinding.ViewBindings
import com.ellevel.flashlight.magnifyingglass.database.MyFile

class ImageAdapter(
    var context: Context,
    var images: List<MyFile?>?,
    var listener: OnImageActionListener
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {
    /**
     * Read only in onBindViewHolder. A change takes effect on rows only as they are next bound, so
     * callers must notify the adapter after switching modes.
     */
    var selectionMode = false

    interface OnImageActionListener {
        fun onItemClicked(item: MyFile?)
        fun onSelectionChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // images and each of its entries must be non-null here, or the !! throws; getItemCount has
        // the same requirement for the list.
        val image = images!![position]!!
        Glide.with(context).load(image.path).into(holder.binding.primaryImage)
        if (selectionMode) {
            holder.binding.secondaryImage.visibility = View.VISIBLE

            if (images!![position]!!.isSelected) {
                holder.binding.secondaryImage.setImageResource(R.drawable.new_ic_folder_circle_true)
                images!![position]!!.isSelected = true

            } else {
                holder.binding.secondaryImage.setImageResource(R.drawable.new_ic_folder_circle_false)

                images!![position]!!.isSelected = false

            }
            holder.itemView.setOnClickListener(FolderToggleClickListener(holder, this, position))

        } else {
            holder.binding.secondaryImage.visibility = View.GONE
            holder.itemView.setOnClickListener(FolderItemClickListener(this, position))
        }

    }

    override fun getItemCount(): Int {
        return images!!.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var binding: DualImageBinding

        /**
         * Throws NullPointerException naming the missing ID if the row layout lacks image or
         * imageSelect, and throws ClassCastException if the row root isn't a ConstraintLayout.
         */
        init {
            var id = R.id.image
            val imageImageView = ViewBindings.findChildViewById<ImageView>(itemView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        itemView.resources.getResourceName(id)
                    )
                )
            id = R.id.imageSelect
            val imageSelectImageView = ViewBindings.findChildViewById<ImageView>(itemView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        itemView.resources.getResourceName(id)
                    )
                )
            // the item root must be a ConstraintLayout
            itemView as ConstraintLayout
            binding =
                DualImageBinding(imageImageView, imageSelectImageView)
        }
    }
}
