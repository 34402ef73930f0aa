/*
 * Marks the clicked language selected in a LanguageAdapter and clears items with other codes. It
 * then redraws the list before and after the listener's onLanguageSelected call.
 */
package app.adapter

import android.view.View
import language.LanguageItem

class AltLanguageClickListener(private val adapter: LanguageAdapter, private val data: LanguageItem) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val code = data.code
        for (item in adapter.items) item.selected = item.code == code
        adapter.notifyDataSetChanged()
        adapter.listener.onLanguageSelected(data)
        adapter.notifyDataSetChanged()
    }
}
