/*
 * One helper that writes or clears a single key in a Preferences DataStore.
 */
package app.util

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

/**
 * Writes to a Preferences DataStore.
 */
object DataStoreUtils {

    /**
     * Stores value under key, or removes the key when value is null.
     */
    suspend fun <T> setValue(dataStore: DataStore<Preferences>, key: Preferences.Key<T>, value: T?) {
        // edit runs the change as one atomic read-modify-write and suspends until the change is
        // stored.
        dataStore.edit { preferences ->
            if (value == null) preferences.remove(key) else preferences[key] = value
        }
    }
}
