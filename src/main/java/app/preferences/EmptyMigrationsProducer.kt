/*
 * Supplies no DataStore migrations: for any context it returns an empty list.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object EmptyMigrationsProducer : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}
