/*
 * Drives the app's messaging service under Robolectric with hand-built push messages and checks
 * the notification it posts: its title, text, channel, big picture or big text, and the intent a
 * tap delivers. Each test starts a backend, points the app at it through the backend.url property,
 * launches to the login screen and grants notification permission, and tearDown undoes this.
 * receive() runs a message through a newly set-up service and requires exactly one posted
 * notification. httpsImageUrl() republishes a backend file over HTTPS, so the image case can use
 * an https address.
 */
package com.brarerex.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brarerex.android.client.notifications.AppFirebaseMessagingService;
import com.brarerex.android.client.screen.activity.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import core.ConnectionCounters;
import com.sun.net.httpserver.HttpsServer;

import java.io.InputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.BackendServer;

/** J21: a push message becomes a local notification with its image; opening it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * The link the messages carry; each test compares the opened intent's data string against it
     * exactly.
     */
    private static final String LINK = "https://vendor.example/pricing";

    /**
     * JUnit makes a new instance for each test method, so each test gets its own backend, which
     * tearDown stops.
     */
    private final BackendServer server = BackendServer.start(0);
    /**
     * Assigned only by httpsImageUrl, so in tests that never call it, tearDown hands stopHttps a
     * null.
     */
    private HttpsServer images;
    private ActivityController<? extends Activity> controller;

    @Before
    public void startApp() throws Exception {
        // A fresh process: Robolectric keeps static state, such as the started-activity count, between tests.
        ConnectionCounters.activeCount.set(0);
        // Must be set before launch so the app reads this server's address; tearDown clears it so
        // a later test does not inherit it.
        System.setProperty("backend.url", server.url());
        controller = AppLauncher.launch();
        // Waits up to 20 seconds for the login button, meaning the splash has routed to Welcome,
        // before any message is delivered.
        AppLauncher.waitFor(controller.get(), a -> AppLauncher.shows(a, R.id.buttonLoginNow), 20_000);
        // Granted so the service is allowed to post; receive() requires exactly one notification
        // to appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        AppLauncher.stopHttps(images);
        System.clearProperty("backend.url");
        server.stop();
    }

    @Test
    public void pushWithImageAndLinkShowsPictureNotificationThatOpensTheLink() throws Exception {
        // An https address for the image, served from a local HTTPS server for this test only.
        String image = httpsImageUrl("/flags/us.png");
        // Uses the title/content/image/link keys, while the second test uses body/imageUrl and the
        // third target_link, so the service must read more than one key name for the same field.
        Notification notification = receive(new RemoteMessage.Builder("sender")
                .addData("title", "Sale").addData("content", "Half price today")
                .addData("image", image).addData("link", LINK).build());

        assertEquals("Sale", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Half price today", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals("general_notifications", notification.getChannelId());
        assertNotNull("the image is shown as a big picture", notification.extras.getParcelable(Notification.EXTRA_PICTURE));

        // Hands the notification's saved intent to the running activity as a new intent, as a tap
        // would while the app is open; the activity must answer by starting an ACTION_VIEW for the
        // link.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(LINK, opened.getDataString());
    }

    @Test
    public void plainHttpImageIsNotLoadedAndTheBodyShowsAsBigText() throws Exception {
        Notification notification = receive(new RemoteMessage.Builder("sender")
                .addData("body", "Plan renewed").addData("imageUrl", server.url() + "/flags/us.png").build());

        // No title key is sent, so the title must come from the app_name string.
        assertEquals("blank title falls back to the app name",
                RuntimeEnvironment.getApplication().getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        // With no picture, the body is read from EXTRA_BIG_TEXT, so the notification uses the
        // big-text style instead.
        assertEquals("Plan renewed", String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
    }

    @Test
    public void openingTheNotificationWhenTheAppIsClosedOpensTheLinkOnStart() throws Exception {
        Notification notification = receive(new RemoteMessage.Builder("sender")
                .addData("title", "News").addData("target_link", LINK).build());
        // The activity is fully destroyed before the tap, so the link must come from a newly
        // created activity that reads its launch intent.
        controller.pause().stop().destroy();

        // setup() runs create, start and resume on a new MainActivity built with the
        // notification's saved intent.
        Activity started = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        assertEquals(LINK, shadowOf(started).getNextStartedActivity().getDataString());
    }

    @Test
    public void inTheBackgroundAMessageWithANotificationPayloadIsLeftToTheSystem() throws Exception {
        // Only paused and stopped, not destroyed: the app is in the background.
        controller.pause().stop();
        Bundle bundle = new Bundle();
        // The gcm.n.* keys give the message a notification payload; with the app in the background
        // the service must post nothing itself.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Sale");
        bundle.putString("gcm.n.body", "Half price today");
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));

        assertEquals(0, shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /** Hands the message to the app's messaging service and returns the one notification it posts. */
    private static Notification receive(RemoteMessage message) {
        // setupService creates the service and runs its onCreate before the message is passed in.
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one: zero means the message was dropped, two means it was posted twice.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        return shadowOf(manager).getAllNotifications().get(0);
    }

    /**
     * The app loads push images over https only; this serves the stand-in backend's file of that path
     * over https on 127.0.0.1, with a fresh self-signed certificate the JVM is told to trust.
     */
    private String httpsImageUrl(String path) throws Exception {
        byte[] png;
        // Reads the file from the backend first, so the HTTPS server returns the same bytes.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            png = in.readAllBytes();
        }
        images = AppLauncher.startHttps();
        // Answers only this path, with a 200, a length that matches the array, and the bytes, then
        // closes the exchange.
        images.createContext(path, exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        return AppLauncher.httpsUrl(images, path);
    }
}
