/*
 * Lets a listener forward a share tap without knowing the screen's class.
 */
package app.listeners

/**
 * A screen with a share button (NavigationClickListener type 0). No screen in the app implements it.
 */
interface ShareController {
    fun onShareClick()
}
