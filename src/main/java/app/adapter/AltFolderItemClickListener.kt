/*
 * Sends a row click to the PdfFolderAdapter listener's onItemClick with that row's item.
 */
package app.adapter

import android.view.View

class AltFolderItemClickListener(private val adapter: PdfFolderAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onItemClick(adapter.items!![position])
    }
}
