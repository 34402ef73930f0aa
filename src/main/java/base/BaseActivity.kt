package base

import androidx.appcompat.app.AppCompatActivity

/**
 * Common base of the app's screens. Each screen applies the saved language itself through
 * AdsHelper.setup in its onCreate.
 */
open class BaseActivity : AppCompatActivity()
