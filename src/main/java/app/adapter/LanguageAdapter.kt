/*
 * Shows a list of LanguageItem rows from item_language, each with a name, a Glide-loaded icon and
 * a marker that reflects the item's selected flag. A click goes to AltLanguageClickListener. That
 * listener sets selected on the items matching the clicked code, rebinds the list and tells the
 * LanguageSelectListener, so binding here only reads the flags.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ellevel.flashlight.magnifyingglass.R
import language.LanguageItem
import language.LanguageSelectListener

class LanguageAdapter(var context: Context,
                      var items: List<LanguageItem>,
                      var listener: LanguageSelectListener) :
    RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var avatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        var title: TextView = itemView.findViewById(R.id.tv_title)
        var selectedIcon: ImageView = itemView.findViewById(R.id.v2)
        var unselectedIcon: ImageView = itemView.findViewById(R.id.v1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return LanguageViewHolder(view)
    }

    /**
     * Both marker views are set on every bind because a recycled row may still show the previous
     * item's state; v2 is visible only for a selected item, and v1 otherwise.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.name
        if (item.selected){
            holder.selectedIcon.visibility = View.VISIBLE
            holder.unselectedIcon.visibility = View.GONE
        }else {
            holder.unselectedIcon.visibility = View.VISIBLE
            holder.selectedIcon.visibility = View.GONE

        }
        Glide.with(context).asDrawable().load(item.icon).into(holder.avatar)
        // Attached anew on each bind so that the click carries the item this row now shows.
        holder.itemView.setOnClickListener(AltLanguageClickListener(this, item))
        holder.selectedIcon.visibility = View.GONE
        if (item.selected){
            holder.selectedIcon.visibility = View.VISIBLE
            holder.unselectedIcon.visibility = View.GONE
        }else{
            holder.unselectedIcon.visibility = View.VISIBLE
            holder.selectedIcon.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = items.size

}
