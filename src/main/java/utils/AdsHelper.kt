/*
 * Two unrelated static helpers. setup reads a language code from prefs and, when one is present,
 * makes it the default locale and pushes it into the given context's resources. getFile copies a
 * URI's content into the opened folder under the cache directory and returns that file.
 */
package utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Applies the language saved as "data"/"KEY_LANGUAGE" (written by the language screens) and copies
 * opened documents into the app's cache.
 */
object AdsHelper {
    /** Called first in each screen's onCreate. An empty saved code keeps the current locale. */
    @JvmStatic
    fun setup(context: Context) {
        val code = context.getSharedPreferences("data", Context.MODE_PRIVATE)
            .getString("KEY_LANGUAGE", "")
        if (code.isNullOrEmpty()) {
            return
        }
        val locale = Locale(code)
        Locale.setDefault(locale)
        val resources = context.resources
        val config = resources.configuration
        config.setLocale(locale)
        // updateConfiguration changes only this context's Resources; views inflated before this
        // call keep their old text, which is why setup has to run before the layout is set.
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Copies the content behind [uri] to a cache file that keeps the document's display name, so
     * its extension can be checked. Throws IOException when the content can't be read.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun getFile(context: Context, uri: Uri): File {
        var name: String? = null
        // Only content: URIs are queried for a display name; file: and other schemes go straight
        // to the path fallback below.
        if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
                ?.use { if (it.moveToFirst()) name = it.getString(0) }
        }
        if (name.isNullOrEmpty()) {
            // For example, a URI ending in /docs/report.pdf gives report.pdf, and one with no path
            // segment gives document.
            name = uri.lastPathSegment ?: "document"
        }
        val dir = File(context.cacheDir, "opened")
        dir.mkdirs()
        // File(name).name keeps only the part after the last separator, e.g. a display name of
        // a/b.txt is written as opened/b.txt.
        val file = File(dir, File(name!!).name)
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Can't open $uri")
        // An existing file with the same name is overwritten, and both streams are closed even
        // when the copy throws.
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }
}
