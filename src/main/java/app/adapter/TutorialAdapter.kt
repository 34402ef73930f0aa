/*
 * Displays TutorialItem entries as rows with an icon, title and subtitle copied from each item.
 * Each holder inflates item_tutorial_orc and builds an ItemSummaryBinding by finding three views
 * by id. If a view is missing, it throws NullPointerException naming that id's resource when the
 * holder is created. Binding only copies fields, so a row changes only when the adapter is
 * notified and the row is rebound.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.model.TutorialItem
import app.ui.binding.ItemSummaryBinding
import com.ellevel.flashlight.magnifyingglass.R

class TutorialAdapter(
    var context: Context,
    var tutorialItems: List<TutorialItem>
) :
    RecyclerView.Adapter<TutorialAdapter.TutorialViewHolder>() {

    class TutorialViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding : ItemSummaryBinding

        init {
            // Look up the layout's views and fail on the first missing one
            val icon = ViewBindings.findChildViewById<ImageView>(itemView, R.id.imag)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.imag)
                )
            val title = ViewBindings.findChildViewById<TextView>(itemView, R.id.textView4)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.textView4)
                )
            val subtitle = ViewBindings.findChildViewById<TextView>(itemView, R.id.textView6)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + itemView.resources.getResourceName(R.id.textView6)
                )
            // Throws ClassCastException if the layout root is not a ConstraintLayout, even though
            // the binding keeps only the three child views.
            itemView as ConstraintLayout
            binding = ItemSummaryBinding(icon, title, subtitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorialViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_tutorial_orc, parent, false)
        return TutorialViewHolder(view)
    }

    /**
     * Positions index tutorialItems directly, so the list must not shrink without notifying the
     * adapter.
     */
    override fun onBindViewHolder(holder: TutorialViewHolder, position: Int) {
        holder.binding.title.text = tutorialItems[position].title
        holder.binding.subtitle.text = tutorialItems[position].subtitle
        // icon holds a drawable resource id, not an image object.
        holder.binding.icon.setImageResource(tutorialItems[position].icon)
    }


    override fun getItemCount(): Int {
        return tutorialItems.size
    }

}
