package app.model

/**
 * One tutorial page: title, subtitle and a drawable resource id.
 */
data class TutorialItem(val title: String, val subtitle: String, val icon: Int)
