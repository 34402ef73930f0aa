/*
 * Builds a LanguageItem from the given fields and appends it; a null list throws
 * NullPointerException at !!, and duplicates are not checked.
 */
package language

/**
 * Shared helper outlined from the language lists.
 */
object LanguageListHelper {
    /** Appends one language row to [list]. */
    @JvmStatic
    fun addLanguage(list: ArrayList<LanguageItem>?, name: String, code: String, selected: Boolean, icon: Int) {
        list!!.add(LanguageItem(name, code, selected, icon))
    }
}
