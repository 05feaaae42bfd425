package app.config

import android.content.Context
import app.prefs2.PrefsStore

/**
 * Where the backend is reached: the primary host, or the backup domain that last answered
 * (PREF_ACTIVE_DOMAIN, written by the domain failover interceptor).
 */
class ApiConfig(
    @JvmField val context: Context,
    @JvmField val prefs: PrefsStore,
) {
    fun getBaseUrl(): String =
        prefs.getString("PREF_ACTIVE_DOMAIN", "").ifBlank { PRIMARY_BASE_URL }

    fun isFailoverEnabled(): Boolean = true

    /** Stores the built-in backup domains under PREF_BACKUP_DOMAINS. */
    fun refreshBackupDomains() {
        prefs.putList("PREF_BACKUP_DOMAINS", BACKUP_DOMAINS, String::class.java)
    }

    companion object {
        /** Same placeholder as the primary host in DomainFailoverInterceptor. */
        val PRIMARY_BASE_URL: String get() = System.getProperty("backend.url", "https://api.example")

        /** The backup base URLs, comma-separated in the setting backend.backups; none without it. */
        val BACKUP_DOMAINS: List<String>
            get() = System.getProperty("backend.backups", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }
    }
}
