/*
 * Single-method callback that receives the tapped LanguageItem itself rather than its position.
 */
package language

/**
 * Told which row the user tapped.
 */
interface LanguageSelectListener {
    fun onLanguageSelected(item: LanguageItem)
}
