/*
 * Sends a row click to the ImageAdapter listener's onItemClicked with that row's file.
 */
package app.adapter

import android.view.View

class FolderItemClickListener(private val adapter: ImageAdapter, private val position: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.listener.onItemClicked(adapter.images!![position])
    }
}
