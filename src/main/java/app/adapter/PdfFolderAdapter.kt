/*
 * Binds a list of MyFile records into rows that show the name and a formatted date. selectionMode
 * picks one of two layouts. In selection mode the thumbnail is hidden, a circle icon reflects each
 * record's selected flag, and row clicks go to AltFolderToggleClickListener. Otherwise the
 * thumbnail opens MoreMenuClickListener and row clicks go to AltFolderItemClickListener. Those
 * listeners get the adapter and the row position, so they read items and FolderActionListener
 * themselves.
 */
package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemDetailBinding
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.database.MyFile
import com.ellevel.flashlight.magnifyingglass.ui.activity.PDFolderActivity
import java.util.Date

class PdfFolderAdapter(
    var context: Context,
    var items: List<MyFile>?,
    var listener: FolderActionListener
) :
    RecyclerView.Adapter<PdfFolderAdapter.PdfViewHolder>() {

    /**
     * Read only in onBindViewHolder, so rows already on screen keep their old look until they are
     * rebound after this changes.
     */
    var selectionMode = false

    interface FolderActionListener {
        fun onItemClick(item: MyFile?)
        fun onRename(item: MyFile?)
        fun onDelete(item: MyFile?)
        fun onShare(item: MyFile?)
        fun onSelectionChanged()
    }

    class PdfViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemDetailBinding = ItemDetailBinding.bind(itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false)
        return PdfViewHolder(view)
    }

    override fun onBindViewHolder(holder: PdfViewHolder, position: Int) {
        holder.binding.nameText.text = items!![position].name
        // Date(long) takes the stored value as milliseconds since the epoch, and the shared
        // dateFormat on PDFolderActivity formats it.
        holder.binding.dateText.text = PDFolderActivity.dateFormat.format(Date(items!![position].date))
        if (selectionMode) {
            holder.binding.thumbnail.visibility = View.INVISIBLE
            holder.binding.selectionIcon.visibility = View.VISIBLE
            if (items!![position].selected) {
                holder.binding.selectionIcon
                    .setImageResource(R.drawable.new_ic_folder_circle_true)
                items!![position].selected = true
            } else {
                holder.binding.selectionIcon
                    .setImageResource(R.drawable.new_ic_folder_circle_false2)
                items!![position].selected = false
            }
            holder.itemView.setOnClickListener(AltFolderToggleClickListener(holder, this, position))
        } else {
            holder.binding.selectionIcon.visibility = View.INVISIBLE
            holder.binding.thumbnail.visibility = View.VISIBLE
            holder.binding.thumbnail.setOnClickListener (
                MoreMenuClickListener(this, holder, position))
            holder.itemView.setOnClickListener(AltFolderItemClickListener(this, position))
        }
    }

    override fun getItemCount(): Int {
        // items must be non-null whenever the RecyclerView counts or binds rows, since every
        // access uses !!.
        return items!!.size
    }
}
