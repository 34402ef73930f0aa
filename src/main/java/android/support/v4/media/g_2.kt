package android.support.v4.media

import language.LanguageItem

/**
 * Shared helpers outlined from the language lists and file names.
 */
object g_2 {
    /** Appends one language row to [list]. */
    @JvmStatic
    fun g(list: ArrayList<LanguageItem>?, name: String, code: String, selected: Boolean, icon: Int) {
        list!!.add(LanguageItem(name, code, selected, icon))
    }

    /** Joins the three parts in order. */
    @JvmStatic
    fun b(a: String, b: String, c: String): String = a + b + c
}
