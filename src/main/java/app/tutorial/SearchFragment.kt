/*
 * Holds an optional binding whose only view is the search field, so callers must null-check it
 * before clearing.
 */
package app.tutorial

import android.widget.EditText
import androidx.fragment.app.Fragment

/**
 * A fragment whose search field NavigationClickListener type 1 clears. No screen in the app
 * shows it; [binding] stays null until a view sets it.
 */
class SearchFragment : Fragment() {
    var binding: Binding? = null

    class Binding(val searchInput: EditText)
}
