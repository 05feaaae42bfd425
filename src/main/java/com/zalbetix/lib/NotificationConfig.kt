/*
 * Notification settings for the connecting and connected states; channelId and smallIconResId have
 * defaults, and the stop action text and activity class default to null.
 */
package com.zalbetix.lib

/**
 * Konfiguracja powiadomień.
 */
data class NotificationConfig(
    val channelId: String = "tun2proxy_channel",
    val channelName: String,
    val channelDescription: String,
    val connectingTitle: String,
    val connectedTitle: String,
    val smallIconResId: Int = android.R.drawable.ic_lock_lock,
    val stopActionText: String? = null,
    val mainActivityClass: Class<*>? = null,
) {
    companion object {
        /**
         * Same literal as the channelId default.
         */
        const val DEFAULT_CHANNEL_ID = "tun2proxy_channel"
    }
}
