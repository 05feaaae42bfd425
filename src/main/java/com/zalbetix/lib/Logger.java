package com.zalbetix.lib;

import android.util.Log;

import ma.a_2;

// Only the error level writes to the system log; the other levels are no-ops.
public final class Logger {

    public static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    /**
     * The message supplier is never invoked for disabled levels, so its text is never built.
     */
    public final void d(String tag, a_2 message) {
    }

    public final void e(String tag, a_2 message) {
        Log.e(tag, (String) message.a());
    }

    public final void i(String tag, a_2 message) {
    }

    public final void v(String tag, a_2 message) {
    }

    public final void w(String tag, a_2 message) {
    }

    /**
     * The throwable is passed through so its stack trace reaches the log.
     */
    public final void e(String tag, Throwable throwable, a_2 message) {
        Log.e(tag, (String) message.a(), throwable);
    }

    public final void w(String tag, Throwable throwable, a_2 message) {
    }
}
