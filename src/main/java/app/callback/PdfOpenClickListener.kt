package app.callback

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ellevel.flashlight.magnifyingglass.R
import com.ellevel.flashlight.magnifyingglass.ui.activity.RendingScreenActivity
import com.ellevel.flashlight.magnifyingglass.ui.activity.ViewPdfScreenActivity

/**
 * Opens the PDF viewer when the text is set, otherwise shows a message.
 */
class PdfOpenClickListener(
    private val text: String?,
    private val activity: RendingScreenActivity
) : View.OnClickListener {

    /**
     * Opens the PDF when clicked
     */
    override fun onClick(v: View?) {
        // Only an empty string blocks opening. The viewer receives no extras from here.
        if (text != "") {
            activity.startActivity(Intent(activity, ViewPdfScreenActivity::class.java))
            // Finishing means going back from the viewer skips this screen.
            activity.finish()
        } else
            Toast.makeText(activity, activity.getString(R.string.bbb), Toast.LENGTH_SHORT).show()
    }
}
