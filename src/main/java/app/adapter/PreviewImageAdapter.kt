/*
 * Shows images from a list of path strings, loading each into its row's image view with Glide.
 * Each holder builds SingleImageBinding by finding R.id.image and throws when the holder is
 * created if that view is absent. Every bind resets rotation to 0, so recycled views keep no
 * leftover rotation.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SingleImageBinding
import com.bumptech.glide.Glide
import com.ellevel.flashlight.magnifyingglass.R

class PreviewImageAdapter(
    val context: Context,
    var imagePaths: List<String>
) :
    RecyclerView.Adapter<PreviewImageAdapter.PreviewImageViewHolder>() {
    /**
     * Consumed by the next bind of that position, which sets it back to -1, so a mark lasts for a
     * single bind.
     */
    var selectedPosition = -1 // -1 means no selection


    class PreviewImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SingleImageBinding

        init {
            // Look up the layout's views and fail if one is missing
            val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.image)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.image)
                )
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            itemView as ConstraintLayout
            binding = SingleImageBinding(image)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewImageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_preview_image, parent, false)
        return PreviewImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PreviewImageViewHolder, position: Int) {
        Glide.with(context).load(imagePaths[position]).into(holder.binding.image)
        if (position == selectedPosition) {
            // Reset the rotation
            selectedPosition = -1
            holder.binding.image.rotation = 0f
        } else {
            holder.binding.image.rotation = 0f
        }
    }

    override fun getItemCount(): Int {
        return imagePaths.size
    }
}
