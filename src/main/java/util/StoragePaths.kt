package util

import android.os.Environment
import java.io.File

/**
 * Where exported files go. The PDF folder is under the shared Documents folder, which the
 * FileProvider's external-path covers.
 */
object StoragePaths {
    val PDF_FOLDER: String
        get() = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
            "MagnifierPDF"
        ).path
}
