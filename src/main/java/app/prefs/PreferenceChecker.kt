package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Checks whether shared preferences hold any of the configured keys, once [shouldRun] allows it.
 *
 * When the keys are [ALL_KEYS], returns `true` if the preferences file has any entries; otherwise
 * `true` if any listed key is present.
 */
/** Passed as the keys, this very set stands for every key of the file. */
val ALL_KEYS: Set<String> = mutableSetOf()

class PreferenceChecker<T>(
    private val context: Context,
    private val prefsName: String,
    keys: Set<String>,
    private val shouldRun: suspend (T) -> Boolean,
    private val migrate: suspend (SharedPreferences, T) -> T,
) {
    private val store by lazy {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    private val keySet: Set<String>? = if (keys === ALL_KEYS) null else LinkedHashSet(keys)

    suspend fun containsAnyKey(currentData: T): Boolean {
        if (!shouldRun(currentData)) {
            return false
        }
        return if (keySet == null) store.all.isNotEmpty() else keySet.any(store::contains)
    }
}
