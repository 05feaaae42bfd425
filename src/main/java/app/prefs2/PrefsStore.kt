/*
 * Reads and writes typed values in SharedPreferences, storing lists and single objects as JSON
 * strings built by one shared Moshi instance. Each put method opens its own editor and commits it
 * synchronously. Get methods fall back to defaults when a key is absent, and list and object reads
 * parse stored JSON with an adapter for the passed class.
 */
package app.prefs2

import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class PrefsStore(val prefs: SharedPreferences) {

    /**
     * Built with no custom adapters and shared by the list and object methods.
     */
    val moshi = Moshi.Builder().build()

    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    fun getInt(default: Int, key: String): Int {
        return prefs.getInt(key, default)
    }

    fun <T> getList(clazz: Class<T>, key: String): List<T> {

        val json = prefs.getString(key, null)
        // For a String class this builds List<String>, the same type putList uses for that class.
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, clazz)
        val adapter: JsonAdapter<List<T>> = moshi.adapter(type)
        val fromJson = if (json != null) adapter.fromJson(json) else null

        // An absent key or a null parse result gives an empty list; a parse exception is not
        // caught here, unlike in getObject.
        return fromJson ?: mutableListOf<T>()

    }

    fun <T> getObject(clazz: Class<T>, key: String): T? {

        val json = prefs.getString(key, null)
        return if (json != null) {
            // A parsed value returns at once; a missing key, a null parse result or any thrown
            // error gives null.
            try {
                val parserTap = moshi.adapter(clazz).fromJson(json)
                if (parserTap == null) null
                else return parserTap
            } catch (Bag: Throwable) {
                null
            }
            null
        } else {
            null
        }

    }

    fun getString(key: String, defValue: String): String {
        return prefs.getString(key, defValue) as String
    }

    fun putBoolean(key: String, e: Boolean) {
        val edit = prefs.edit()
        edit.putBoolean(key, e)
        edit.commit()
    }

    fun putInt(value: Int, key: String) {
        val edit = prefs.edit()
        edit.putInt(key, value)
        edit.commit()
    }

    fun <T> putList(key: String, value: List<T>, clazz: Class<T>) {
        val type: ParameterizedType = Types.newParameterizedType(List::class.java, clazz)
        val adapter: JsonAdapter<List<T>> = moshi.adapter(type)
        val json = adapter.toJson(value)

        val edit = prefs.edit()
        edit.putString(key, json)
        edit.commit()
    }

    fun <T> putObject(key: String, obj: T?, clazz: Class<T>) {
        val edit = prefs.edit()
        // A null obj is written as an empty string rather than removing the key.
        val json = obj?.let { moshi.adapter(clazz).toJson(it) } ?: ""
        edit.putString(key, json)
        edit.commit()
    }

    fun putString(key: String, value: String) {
        val edit = prefs.edit()
        edit.putString(key, value)
        edit.commit()
    }

}
