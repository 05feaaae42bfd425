/*
 * Routes a logged event to a listener along one of two paths, picked by the kind given to the
 * constructor. With kind 0, the payload holds a set of watched names. A name in that set may be
 * swapped for a mapped name, and it is then sent under "events" with code 2. With any other kind,
 * events that have no source or whose name is in a_2.a are dropped. All other events send their
 * name, timestamp and params with code 3.
 */
package app.analytics;

import a1.d_2;

import android.os.Bundle;

import b6.j_2;

import java.util.HashSet;

import app.analytics.a_2;

import n0.p0_2;

import p4.g2_2;
import p4.h2_2;

import adapter.c_2;

/**
 * Forwards events to a listener. Kind 0 only forwards names from a set of
 * watched names; any other kind forwards every named event that is not excluded.
 */
public final class AnalyticsEventForwarder implements h2_2 {
  /**
   * The payload is cast to d_2 for kind 0 and to c_2 for any other kind, so a payload of the wrong
   * type throws ClassCastException on the first event.
   */
  public final Object payload;
    public final int kind;

    public AnalyticsEventForwarder(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void a(String source, String eventName, Bundle params, long timestampInMillis) {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0:
                d_2 holder = (d_2) obj;
                if (((HashSet) holder.p).contains(eventName)) {
                    Bundle bundle2 = new Bundle();
                    j_2 convertedSet = a_2.a;
                    // The name is replaced only when g2_2.g returns non-null, so a name with no
                    // mapping is sent unchanged.
                    String g = g2_2.g(eventName, g2_2.f, g2_2.a);
                    if (g != null) {
                        eventName = g;
                    }
                    bundle2.putString("events", eventName);
                    ((p0_2) holder.q).p(2, bundle2);
                    return;
                }
                return;
            default:
                // This null check runs before the exclusion check, so a sourceless event is never
                // forwarded, even when its name would pass.
                if (source == null) {
                    return;
                }
                if (!a_2.a.contains(eventName)) {
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("name", eventName);
                    bundle3.putLong("timestampInMillis", timestampInMillis);
                    bundle3.putBundle("params", params);
                    ((p0_2) ((c_2) obj).p).p(3, bundle3);
                }
                return;
        }
    }
}
