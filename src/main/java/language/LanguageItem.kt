package language

/**
 * One row of the language lists: display name, locale code, whether it is ticked and its flag
 * drawable.
 */
data class LanguageItem(
    val name: String,
    val code: String,
    var selected: Boolean,
    val icon: Int
)
