/*
 * Starts the app process: on first creation it builds the dependency component once, installs a
 * ViewModelLookup as the shared AppEnvironmentHolder environment and registers ConnectionCounters
 * for activity lifecycle events. On API 26 and later it creates the general notification channel
 * if it is missing. The messaging service repeats the same channel steps, and it reads
 * ConnectionCounters.activeCount to decide whether to post a notification itself.
 */
package com.brarerex.android.client;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import app.util.AndroidUtils;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import config.ViewModelLookup;

import dagger.hilt.internal.GeneratedComponentManager;

import inject.ComponentFactory;

import state.AppEnvironment;
import state.AppEnvironmentHolder;

import app.di.AppComponent;

import core.ConnectionCounters;

/**
 * Application entry point; generatedComponent() returns what componentHolder.generatedComponent() returns, the same object
 * ensureInitialized casts to AppComponent.
 */
public final class NiceApplication extends Application implements GeneratedComponentManager<Object> {
    /**
     * Set on the first ensureInitialized call, so the component is fetched once per process even
     * if ensureInitialized runs again.
     */
    public boolean initialized = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentFactory(this));

    /**
     * Only the component lookup is guarded by the flag; super.onCreate runs on every call, so
     * onCreate must call this exactly once.
     */
    public final void ensureInitialized() {
        if (!this.initialized) {
            this.initialized = true;
            // Builds the application component on first start.
            AppComponent component = (AppComponent) this.componentHolder.generatedComponent();
        }
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onCreate() {
        ensureInitialized();
        AppEnvironment previousEnvironment = AppEnvironmentHolder.environment;
        // Replaces the process-wide environment before any activity starts, so later readers of
        // AppEnvironmentHolder.environment see the ViewModelLookup.
        AppEnvironmentHolder.environment = new ViewModelLookup(2);
        registerActivityLifecycleCallbacks(ConnectionCounters.INSTANCE);
        // Notification channels exist only from API 26, so older devices skip this block.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = getSystemService("notification");
            NotificationManager notificationManager = null;
            if (systemService instanceof NotificationManager) {
                notificationManager = (NotificationManager) systemService;
            }
            // Leaves early when no NotificationManager is available or the general channel already
            // exists, so the channel is only created when absent.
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
