/*
 * Wraps single Android framework calls: notification channel lookup and creation, ISO date text,
 * UTC offset conversion, starting a foreground service, registering a receiver with a flag, and
 * setting a configuration's color mode. The channel factories only build NotificationChannel
 * objects; getGeneralChannel finds the general one only after a caller has registered it with a
 * NotificationManager, and returns null before that.
 */
package app.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class AndroidUtils {
    public static NotificationChannel getGeneralChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("general_notifications");
    }

    public static NotificationChannel createGeneralChannel(String channelName) {
        return new NotificationChannel("general_notifications", channelName, 3);
    }

    public static NotificationChannel createChannel(String channelId, String channelName) {
        return new NotificationChannel(channelId, channelName, 2);
    }

    public static String formatIsoDate(LocalDateTime localDateTime) {
        return localDateTime.format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public static OffsetDateTime toUtcOffset(Instant instant) {
        return instant.atOffset(ZoneOffset.UTC);
    }

    public static void doNothing() {
    }

    public static void startForegroundCompat(Context context, Intent intent) {
        // Context.startForegroundService exists only from API 26, so callers must guard older
        // devices.
        context.startForegroundService(intent);
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 2);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
