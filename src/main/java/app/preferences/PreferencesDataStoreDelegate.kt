/*
 * Lazily builds one Preferences DataStore per delegate and caches it, so every property read
 * through this delegate gets the same store, as DataStore allows only a single instance per file
 * in a process. Creation uses double-checked locking on lock with a volatile cache.
 */
package app.preferences

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope

class PreferencesDataStoreDelegate(
    val storeName: String,
    private val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
    private val produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    private val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {

    private val lock = Any()

    @Volatile
    private var cachedStore: DataStore<Preferences>? = null

    override fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> {
        return cachedStore ?: synchronized(lock) {
            cachedStore ?: run {
                // The application context is used for migrations and file lookup so the store does
                // not hold the calling context. The return leaves getValue with the new store
                // after it is cached.
                val applicationContext = thisRef.applicationContext
                return PreferenceDataStoreFactory.create(
                    corruptionHandler = corruptionHandler,
                    migrations = produceMigrations(applicationContext),
                    scope = scope,
                    produceFile = PreferencesFileProducer(applicationContext, this)
                ).apply {
                    cachedStore = this
                }
            }
        }
    }
}
