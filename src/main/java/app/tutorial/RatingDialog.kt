/*
 * Shows a title-less dialog from R.layout.dialog_rating and hands both button taps to the optional
 * listener, which the caller sets after construction.
 */
package app.tutorial

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.RatingBar
import app.listeners.ActionClickListener
import com.ellevel.flashlight.magnifyingglass.R

/**
 * Star rating dialog. Rate goes through ActionClickListener type 1, which calls
 * [Callback.onRate]; Later calls [Callback.onLater].
 */
class RatingDialog(@JvmField val hostContext: Context) : Dialog(hostContext) {

    interface Callback {
        fun onRate()
        fun onLater()
    }

    var listener: Callback? = null
    lateinit var ratingBar: RatingBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rating)
        // Back and touches outside the dialog do not close it.
        setCancelable(false)
        // ratingBar is lateinit and is assigned only here, so reading it before the dialog has
        // been shown throws.
        ratingBar = findViewById(R.id.rating_bar)
        findViewById<View>(R.id.btn_rate).setOnClickListener(ActionClickListener(this, 1))
        // With no listener set, Later does nothing.
        findViewById<View>(R.id.btn_later).setOnClickListener { listener?.onLater() }
    }
}
