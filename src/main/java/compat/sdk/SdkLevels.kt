/*
 * Answers platform version questions from Build.VERSION. A preview build one API level below a
 * release counts as that release when its codename sorts at or after the target name.
 */
package compat.sdk

import android.os.Build
import android.os.ext.SdkExtensions
import androidx.annotation.RequiresApi
import java.util.Locale

object SdkLevels {

    const val BASE_LEVEL: Int = 0

    @RequiresApi(Build.VERSION_CODES.R)
    object ExtensionHolder {
        fun extensionVersion(extension: Int) = SdkExtensions.getExtensionVersion(extension)
    }

    /**
     * A release build, whose codename is REL, never qualifies. Otherwise codenames are compared as
     * uppercase strings: Tiramisu against "Tiramisu" gives true, while S against "Tiramisu" gives
     * false because S sorts before T.
     */
    fun isCodenameAtLeast(codename: String): Boolean = with(Build.VERSION.CODENAME) {
        if (this == "REL") false else uppercase(Locale.ROOT) >= codename.uppercase(Locale.ROOT)
    }

    /**
     * API 31 and up is true; on API 30, a preview build whose codename is S or later also counts.
     */
    fun isAtLeastSnowCone(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> true
        Build.VERSION.SDK_INT == Build.VERSION_CODES.R -> isCodenameAtLeast("S")
        else -> false
    }

    fun isAtLeastTiramisu(): Boolean = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> true
        Build.VERSION.SDK_INT == Build.VERSION_CODES.S_V2 -> isCodenameAtLeast("Tiramisu")
        else -> false
    }

    /**
     * Runs on first access to SdkLevels. Each call is guarded by API 30 because
     * SdkExtensions.getExtensionVersion exists only from R.
     */
    init {
        // Queries the extension versions on API 30+; the results are not kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHolder.extensionVersion(Build.VERSION_CODES.R)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHolder.extensionVersion(Build.VERSION_CODES.S)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHolder.extensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ExtensionHolder.extensionVersion(SdkExtensions.AD_SERVICES)
        }
    }
}
