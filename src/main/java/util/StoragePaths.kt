/*
 * Builds the path afresh on every read from the external storage root. Nothing here creates the
 * folder, so a writer must create it before use.
 */
package util

import android.os.Environment
import java.io.File

/**
 * Where exported files go. The PDF folder is under the shared Documents folder of the external
 * storage, which the FileProvider's external-path covers.
 */
object StoragePaths {
    val PDF_FOLDER: String
        get() = File(
            File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOCUMENTS),
            "MagnifierPDF"
        ).path
}
