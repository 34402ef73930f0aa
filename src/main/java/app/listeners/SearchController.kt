/*
 * Lets a listener clear and refresh any screen's search without knowing its class.
 */
package app.listeners

import android.widget.EditText

/**
 * A screen with a search field: ActionClickListener type 0 clears [searchInput], then calls
 * [updateSearch]. No screen in the app implements it.
 */
interface SearchController {
    val searchInput: EditText?
    fun updateSearch()
}
