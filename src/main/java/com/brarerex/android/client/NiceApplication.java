package com.brarerex.android.client;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.util.AndroidUtils;

import s9.g_2;

import config.ViewModelLookup;

import u9.c_2;

import inject.ComponentFactory;

import state.AppEnvironment;
import state.AppEnvironmentHolder;

import di.AppComponent;

import core.ConnectionCounters;

/**
 * Application entry point; b() returns whatever componentHolder.b() returns, the same object
 * ensureInitialized casts to AppComponent.
 */
public final class NiceApplication extends Application implements c_2 {
    public boolean initialized = false;
    public final g_2 componentHolder = new g_2(new ComponentFactory(this));

    /**
     * The flag makes repeat calls skip the component build, but super.onCreate runs on every call.
     */
    public final void ensureInitialized() {
        if (!this.initialized) {
            this.initialized = true;
            // Builds the application component on first start.
            AppComponent component = (AppComponent) this.componentHolder.b();
        }
        super.onCreate();
    }

    @Override
    public final Object b() {
        return this.componentHolder.b();
    }

    @Override
    public final void onCreate() {
        ensureInitialized();
        AppEnvironment previousEnvironment = AppEnvironmentHolder.environment;
        AppEnvironmentHolder.environment = new ViewModelLookup(2);
        // Registered in Application.onCreate, before any activity exists, so the counters see
        // every activity's lifecycle from the first one on.
        registerActivityLifecycleCallbacks(ConnectionCounters.INSTANCE);
        // Notification channels exist only from API 26; older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = getSystemService("notification");
            NotificationManager notificationManager = null;
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
            // With no NotificationManager, or with the general channel already present, onCreate
            // ends here and no channel is created.
            if (notificationManager == null || AndroidUtils.getGeneralChannel(notificationManager) != null) {
                return;
            }
            AndroidUtils.doNothing();
            NotificationChannel createGeneralChannel = AndroidUtils.createGeneralChannel(getString(R.string.label_notification_channel_general));
            createGeneralChannel.setDescription(getString(R.string.message_notification_channel_general));
            notificationManager.createNotificationChannel(createGeneralChannel);
        }
    }
}
