/*
 * Empty class whose API 26 constructor ignores its Configuration.
 */
package app.dispatch

import android.content.res.Configuration
import androidx.annotation.RequiresApi

class ConfigurationHolder {
    constructor()

    @RequiresApi(26)
    constructor(newConfig: Configuration)
}
