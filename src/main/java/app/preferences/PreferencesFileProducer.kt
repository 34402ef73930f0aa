/*
 * Resolves the DataStore file from the owning delegate's storeName through
 * preferencesDataStoreFile in the held context.
 */
package app.preferences

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

class PreferencesFileProducer(
    private val context: Context,
    private val owner: PreferencesDataStoreDelegate
) : () -> File {

    override fun invoke(): File {
        return context.preferencesDataStoreFile(owner.storeName)
    }
}
