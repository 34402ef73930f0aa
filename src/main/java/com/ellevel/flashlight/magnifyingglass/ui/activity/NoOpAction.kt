/*
 * A callback function object that does nothing when it is invoked.
 */
package com.ellevel.flashlight.magnifyingglass.ui.activity

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
