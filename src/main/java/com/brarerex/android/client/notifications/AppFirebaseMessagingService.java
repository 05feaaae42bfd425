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

import androidx.core.graphics.drawable.IconCompat;

import c0.m_2;
import c0.s_2;
import c0.v_2;
import c0.w_2;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.activity.MainActivity;

import core.ConnectionCounters;
import core.NotificationContent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import o2.g_2;

import q.e_2;
import q.j_2;

import q7.f_2;
import q7.p_2;

import qa.d_2;

import va.k_2;
import va.r_2;

import text.FallbackStrings;

import app.util.AndroidUtils;

/**
 * Turns incoming FCM messages into one local notification on the "general_notifications" channel.
 */
public final class AppFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void c(p_2 message) {
        String content = "";
        // message.p is built once from the raw bundle and cached. Only String values are kept, and
        // transport keys are dropped: google.*, gcm.*, from, message_type and collapse_key.
        if (message.p == null) {
            Bundle bundle = message.o;
            e_2 arrayMap = new e_2(0);
            for (String key : bundle.keySet()) {
                Object opt = bundle.get(key);
                if (opt instanceof String) {
                    String value = (String) opt;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                        arrayMap.put(key, value);
                    }
                }
            }
            message.p = arrayMap;
        }
        j_2 data = message.p;
        Bundle rawData = message.o;
        // message.q is filled lazily from the same bundle, so payload stays null when
        // g_2.t(rawData) is false.
        if (message.q == null && g_2.t(rawData)) {
            message.q = new f_2(new g_2(rawData));
        }
        f_2 payload = message.q;
        // Data keys win over the payload: "title" first, then payload.p. A missing title becomes
        // "".
        String title = FallbackStrings.firstNonNull((String) data.get("title"), payload != null ? (String) payload.p : null);
        if (title == null) {
            title = "";
        }
        // The body is looked up in order from "content", then "body", then payload.q. When all are
        // null, content stays "".
        String body = FallbackStrings.firstNonNull((String) data.get("content"), (String) data.get("body"), payload != null ? (String) payload.q : null);
        if (body != null) {
            content = body;
        }
        NotificationContent notificationContent;
        // When k_2.H0 holds for both title and content, no notification is built at all.
        if (k_2.H0(title) && k_2.H0(content)) {
            notificationContent = null;
        } else {
            // Image candidates in priority order: data "image", "imageUrl", "image_url", then
            // payload.r.
            String[] imageCandidates = new String[4];
            imageCandidates[0] = (String) data.get("image");
            imageCandidates[1] = (String) data.get("imageUrl");
            imageCandidates[2] = (String) data.get("image_url");
            String payloadImage;
            if (payload != null) {
                String imageUri = (String) payload.r;
                Uri uri;
                if (imageUri != null) {
                    uri = Uri.parse(imageUri);
                } else {
                    uri = null;
                }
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
            String imageUrl = image == null || !r_2.x0(image, "https://", true) ? null : image;
            String link = FallbackStrings.firstNonNull((String) data.get("targetLink"), (String) data.get("target_link"), (String) data.get("target"),
                    (String) data.get("link"));
            String targetLink = link == null || !r_2.x0(link, "https://", true) && !r_2.x0(link, "http://", true) ? null : link;
            notificationContent = new NotificationContent(title, content, imageUrl, targetLink);
        }
        if (notificationContent != null) {
            ConnectionCounters counters = ConnectionCounters.INSTANCE;
            // In the background the system shows messages that carry a notification payload itself.
            if (ConnectionCounters.activeCount.get() <= 0) {
                Bundle bundle2 = message.o;
                if (message.q == null && g_2.t(bundle2)) {
                    message.q = new f_2(new g_2(bundle2));
                }
                // A background message that carries a notification payload has already been shown,
                // so returning here avoids a duplicate.
                if (message.q != null) {
                    return;
                }
            }
            Context applicationContext = getApplicationContext();
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 33 on, posting needs POST_NOTIFICATIONS. If the check does not return 0,
            // the message is dropped without any notice.
            if (sdkInt < 33 || g6.b_2.k(applicationContext, "android.permission.POST_NOTIFICATIONS") == 0) {
                // The channel is recreated here, as in NiceApplication, in case it no longer
                // exists when the message arrives.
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
                // Android treats PendingIntents with the same request code and equal intents as
                // one. The request code therefore decides whether each notification keeps its own
                // link extra.
                int requestCode = d_2.o.a();
                Intent intent = new Intent(applicationContext, MainActivity.class);
                intent.setFlags(603979776);
                String link = notificationContent.targetLink;
                if (link != null) {
                    // MainActivity reads this extra in onCreate or onNewIntent and opens the link.
                    intent.putExtra("extra_notification_target_link", link);
                }
                PendingIntent activity = PendingIntent.getActivity(applicationContext, requestCode, intent, 201326592);
                m_2 notificationBuilder = new m_2(applicationContext, "general_notifications");
                notificationBuilder.t.icon = R.drawable.ic_app;
                String contentTitle = notificationContent.title;
                // A blank title falls back to the app name, so a message with only a body still
                // has a heading.
                if (k_2.H0(contentTitle)) {
                    contentTitle = applicationContext.getString(R.string.app_name);
                }
                notificationBuilder.e = m_2.b(contentTitle);
                notificationBuilder.f = m_2.b(notificationContent.body);
                notificationBuilder.c(16, true);
                notificationBuilder.j = 1;
                notificationBuilder.g = activity;
                String imageUrl = notificationContent.imageUrl;
                Object loaded;
                if (imageUrl != null) {
                    try {
                        // The image is fetched synchronously on this thread, with connect and read
                        // each limited to 5000 ms.
                        URLConnection openConnection = new URL(imageUrl).openConnection();
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                        httpURLConnection.setConnectTimeout(5000);
                        httpURLConnection.setReadTimeout(5000);
                        httpURLConnection.setDoInput(true);
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            loaded = BitmapFactory.decodeStream(inputStream);
                        } catch (Throwable th) {
                            g6.b_2.m(inputStream, th);
                            throw th;
                        }
                        g6.b_2.m(inputStream, null);
                    } catch (Throwable th2) {
                        loaded = new x9.k_2(th2);
                    }
                } else {
                    loaded = null;
                }
                // decodeStream can also yield null. Without a bitmap, a non-blank body gets the
                // big-text style instead.
                Bitmap bitmap = (Bitmap) (loaded instanceof x9.k_2 ? null : loaded);
                if (bitmap != null) {
                    c0.j_2 bigPictureStyle = new c0.j_2();
                    IconCompat iconCompat = new IconCompat(1);
                    iconCompat.b = bitmap;
                    bigPictureStyle.e = iconCompat;
                    String styleTitle = notificationContent.title;
                    if (k_2.H0(styleTitle)) {
                        styleTitle = applicationContext.getString(R.string.app_name);
                    }
                    bigPictureStyle.b = m_2.b(styleTitle);
                    bigPictureStyle.c = m_2.b(notificationContent.body);
                    bigPictureStyle.d = true;
                    notificationBuilder.e(bigPictureStyle);
                } else if (!k_2.H0(notificationContent.body)) {
                    c0.k_2 bigTextStyle = new c0.k_2();
                    bigTextStyle.e = m_2.b(notificationContent.body);
                    notificationBuilder.e(bigTextStyle);
                }
                w_2 notificationHelper = new w_2(applicationContext);
                int notificationId = d_2.o.a();
                Notification build = notificationBuilder.a();
                Bundle extras = build.extras;
                // On the side-channel path, the notification is handed to the shared v_2 instance,
                // and any regular notification with this id is cancelled.
                if (extras != null && extras.getBoolean("android.support.useSideChannel")) {
                    s_2 sideChannelNotification = new s_2(applicationContext.getPackageName(), notificationId, build);
                    // w_2.f is created only once, under the w_2.e lock, so concurrent messages
                    // share one instance.
                    synchronized (w_2.e) {
                        if (w_2.f == null) {
                            w_2.f = new v_2(applicationContext.getApplicationContext());
                        }
                        w_2.f.p.obtainMessage(0, sideChannelNotification).sendToTarget();
                    }
                    notificationHelper.a.cancel(null, notificationId);
                } else {
                    notificationHelper.a.notify(null, notificationId, build);
                }
            }
        }
    }

    @Override
    public final void d(String token) {
        // New tokens need no handling here.
    }
}
