/*
 * Turns each incoming push message into a local notification. Title, body, image and link are read
 * from several data keys in turn, falling back to the notification payload, and messages whose
 * title and body are both blank are dropped. When ConnectionCounters reports no active count and
 * the message has a notification payload, posting is left to the system; otherwise a notification
 * is posted if permission allows. Tapping it opens MainActivity with the link as an extra, and a
 * downloaded image is shown as a big picture, else the body as big text.
 */
package com.brarerex.android.client.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;

import core.ConnectionCounters;
import core.NotificationContent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import text.FallbackStrings;

import app.util.AndroidUtils;

public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage message) {
        // Starts as an empty string so a missing body never reaches NotificationContent as null.
        String content = "";
        Map<String, String> data = message.getData();
        // The notification payload is built from the same bundle; it is null for data-only
        // messages.
        RemoteMessage.Notification payload = message.getNotification();
        // A data "title" takes precedence over the payload title; if neither exists the title
        // becomes an empty string.
        String title = FallbackStrings.firstNonNull((String) data.get("title"), payload != null ? payload.getTitle() : null);
        if (title == null) {
            title = "";
        }
        // Body keys are checked in order "content", then "body", then the payload body.
        String body = FallbackStrings.firstNonNull((String) data.get("content"), (String) data.get("body"), payload != null ? payload.getBody() : null);
        if (body != null) {
            content = body;
        }
        NotificationContent notificationContent;
        // When both title and content are blank, no notification is built at all.
        if (StringsKt.isBlank(title) && StringsKt.isBlank(content)) {
            notificationContent = null;
        } else {
            // Image candidates in priority order: data "image", "imageUrl", "image_url", then
            // the payload image.
            String[] imageCandidates = new String[4];
            imageCandidates[0] = (String) data.get("image");
            imageCandidates[1] = (String) data.get("imageUrl");
            imageCandidates[2] = (String) data.get("image_url");
            String payloadImage;
            if (payload != null) {
                Uri uri = payload.getImageUrl();
                if (uri != null) {
                    payloadImage = uri.toString();
                } else {
                    payloadImage = null;
                }
            } else {
                payloadImage = null;
            }
            imageCandidates[3] = payloadImage;
            String image = FallbackStrings.firstNonNull(imageCandidates);
            String imageUrl = image == null || !StringsKt.startsWith(image, "https://", true) ? null : image;
            // Link keys are checked in order "targetLink", "target_link", "target", "link".
            String link = FallbackStrings.firstNonNull((String) data.get("targetLink"), (String) data.get("target_link"), (String) data.get("target"),
                    (String) data.get("link"));
            String targetLink = link == null || !StringsKt.startsWith(link, "https://", true) && !StringsKt.startsWith(link, "http://", true) ? null : link;
            notificationContent = new NotificationContent(title, content, imageUrl, targetLink);
        }
        if (notificationContent != null) {
            ConnectionCounters counters = ConnectionCounters.INSTANCE;
            // In the background the system shows messages that carry a notification payload itself.
            if (ConnectionCounters.activeCount.get() <= 0) {
                if (message.getNotification() != null) {
                    return;
                }
            }
            Context applicationContext = getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 33 and later nothing is posted unless POST_NOTIFICATIONS is granted (0 is
            // PERMISSION_GRANTED); below 33 no runtime permission is needed.
            if (sdkInt < 33 || ContextCompat.checkSelfPermission(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                // Creates the general channel here as well if it is missing, using the same steps
                // as the application's onCreate.
                if (sdkInt >= 26) {
                    Object systemService = applicationContext.getSystemService("notification");
                    NotificationManager notificationManager = systemService instanceof NotificationManager ? (NotificationManager) systemService : null;
                    if (notificationManager != null && AndroidUtils.getGeneralChannel(notificationManager) == null) {
                        AndroidUtils.doNothing();
                        NotificationChannel createGeneralChannel = AndroidUtils.createGeneralChannel(applicationContext.getString(R.string.label_notification_channel_general));
                        createGeneralChannel.setDescription(applicationContext.getString(R.string.message_notification_channel_general));
                        notificationManager.createNotificationChannel(createGeneralChannel);
                    }
                }
                // A random request code gives each message its own PendingIntent, so
                // FLAG_UPDATE_CURRENT does not overwrite the link extra of an earlier
                // notification.
                int requestCode = Random.Default.nextInt();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP: if MainActivity is already on top it receives the
                // link through onNewIntent instead of being created again.
                intent.setFlags(603979776);
                String link = notificationContent.targetLink;
                if (link != null) {
                    intent.putExtra("extra_notification_target_link", link);
                }
                // FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE.
                PendingIntent activity = PendingIntent.getActivity(applicationContext, requestCode, intent, 201326592);
                // The builder is tied to the "general_notifications" channel id.
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(applicationContext, "general_notifications");
                notificationBuilder.setSmallIcon(R.drawable.ic_app);
                String contentTitle = notificationContent.title;
                // A blank title falls back to the app name, so the notification always shows a
                // heading.
                if (StringsKt.isBlank(contentTitle)) {
                    contentTitle = applicationContext.getString(R.string.app_name);
                }
                notificationBuilder.setContentTitle(contentTitle);
                notificationBuilder.setContentText(notificationContent.body);
                notificationBuilder.setAutoCancel(true);
                // 1 is PRIORITY_HIGH, which affects how the notification is shown on versions
                // without channels.
                notificationBuilder.setPriority(1);
                notificationBuilder.setContentIntent(activity);
                String imageUrl = notificationContent.imageUrl;
                Object loaded;
                // The image is downloaded on the calling thread, with 5-second connect and read
                // timeouts. Any failure, including a bad URL or a non-HTTP connection cast,
                // becomes a Result.Failure, and the notification is then posted without the image.
                if (imageUrl != null) {
                    try {
                        URLConnection openConnection = new URL(imageUrl).openConnection();
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                        httpURLConnection.setConnectTimeout(5000);
                        httpURLConnection.setReadTimeout(5000);
                        httpURLConnection.setDoInput(true);
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            // decodeStream returns null for data it cannot decode, which is also
                            // treated as having no image.
                            loaded = BitmapFactory.decodeStream(inputStream);
                        } catch (Throwable th) {
                            // The stream is closed on both the failure path and the success path.
                            CloseableKt.closeFinally(inputStream, th);
                            throw th;
                        }
                        CloseableKt.closeFinally(inputStream, null);
                    } catch (Throwable th2) {
                        loaded = new Result.Failure(th2);
                    }
                } else {
                    loaded = null;
                }
                // A Failure or a null value both leave bitmap null.
                Bitmap bitmap = (Bitmap) (loaded instanceof Result.Failure ? null : loaded);
                // A picture takes priority; big-text style is used only when there is no bitmap
                // and the body is not blank.
                if (bitmap != null) {
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmap);
                    String styleTitle = notificationContent.title;
                    if (StringsKt.isBlank(styleTitle)) {
                        styleTitle = applicationContext.getString(R.string.app_name);
                    }
                    bigPictureStyle.setBigContentTitle(styleTitle);
                    bigPictureStyle.setSummaryText(notificationContent.body);
                    notificationBuilder.setStyle(bigPictureStyle);
                } else if (!StringsKt.isBlank(notificationContent.body)) {
                    NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                    bigTextStyle.bigText(notificationContent.body);
                    notificationBuilder.setStyle(bigTextStyle);
                }
                NotificationManagerCompat notificationHelper = NotificationManagerCompat.from(applicationContext);
                // A random id means each message adds a new notification rather than replacing the
                // previous one.
                int notificationId = Random.Default.nextInt();
                Notification build = notificationBuilder.build();
                notificationHelper.notify(notificationId, build);
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        // New tokens need no handling here.
    }
}
