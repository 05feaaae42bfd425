package com.zalbetix.lib;

import android.util.Log;

import kotlin.jvm.functions.Function0;

// Only the error level writes to the system log; the other levels are no-ops.
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    /**
     * The message supplier is never invoked for disabled levels, so its text is never built.
     */
    public final void d(String tag, Function0 message) {
    }

    public final void e(String tag, Function0 message) {
        Log.e(tag, (String) message.invoke());
    }

    public final void i(String tag, Function0 message) {
    }

    public final void v(String tag, Function0 message) {
    }

    public final void w(String tag, Function0 message) {
    }

    /**
     * The throwable is passed through so its stack trace reaches the log.
     */
    public final void e(String tag, Throwable throwable, Function0 message) {
        Log.e(tag, (String) message.invoke(), throwable);
    }

    public final void w(String tag, Throwable throwable, Function0 message) {
    }

    /**
     * Plain-text forms called from Kotlin as Logger.x(tag, message[, throwable]); same levels as
     * above.
     */
    public static void d(String tag, String message) {
    }

    public static void w(String tag, String message) {
    }

    public static void w(String tag, String message, Throwable throwable) {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
