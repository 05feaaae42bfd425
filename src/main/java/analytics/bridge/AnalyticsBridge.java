/*
 * Implements MeasurementApi by wrapping each call's arguments in a new object and handing it to
 * delegate.a; none of these methods does the work itself. Calls that return nothing build that
 * object and return at once. Calls that return a value first create an x5_2, put it inside the
 * object, then read the result through waiter.c with a per-method number and x5_2.d with the
 * expected class. When that result is null, the list, map and count methods return a fixed value,
 * while the string methods return null.
 */
package analytics.bridge;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.b7_2;
import com.google.android.gms.internal.measurement.n6_2;
import com.google.android.gms.internal.measurement.o6_2;
import com.google.android.gms.internal.measurement.p6_2;
import com.google.android.gms.internal.measurement.q6_2;
import com.google.android.gms.internal.measurement.r6_2;
import com.google.android.gms.internal.measurement.t6_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.x5_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import measurement.MeasurementApi;

public final class AnalyticsBridge implements MeasurementApi {
    /**
     * Every method reads this one field and uses it twice: as the receiver of a, and as the first
     * constructor argument of the object it builds.
     */
    public final b7_2 delegate;

    public AnalyticsBridge(b7_2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void logEvent(String origin, String eventName, Bundle extras) {
        b7_2 measurement = delegate;
        // logEvent and clearConditionalUserProperty build the same o6_2 type and differ only in
        // the final int (1 here, 0 there), so swapping that int swaps the two calls.
        measurement.a(new o6_2(measurement, origin, eventName, extras, 1));
    }

    @Override
    public final void clearConditionalUserProperty(String origin, String userProperty, Bundle extras) {
        b7_2 measurement = delegate;
        measurement.a(new o6_2(measurement, origin, userProperty, extras, 0));
    }

    @Override
    public final long generateEventId() {
        return delegate.d();
    }

    @Override
    public final String getCurrentScreenName() {
        // The waiter is a local created for each call, so concurrent callers each read their own
        // result.
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        measurement.a(new t6_2(measurement, waiter, 3, false));
        return (String) x5_2.d(waiter.c(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        // Same steps as getCurrentScreenName except for the int passed to t6_2 (4 rather than 3).
        measurement.a(new t6_2(measurement, waiter, 4, false));
        return (String) x5_2.d(waiter.c(500L), String.class);
    }

    @Override
    public final List getConditionalUserProperties(String origin, String eventName) {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        measurement.a(new p6_2(measurement, origin, eventName, waiter));
        List conditionalUserProperties = (List) x5_2.d(waiter.c(5000L), List.class);
        // A null result becomes the shared immutable empty list, so callers never get null but
        // must not add to the returned list.
        return conditionalUserProperties == null ? Collections.EMPTY_LIST : conditionalUserProperties;
    }

    @Override
    public final void setConditionalUserProperty(Bundle conditionalUserProperty) {
        b7_2 measurement = delegate;
        measurement.a(new n6_2(measurement, conditionalUserProperty, 1));
    }

    @Override
    public final int getMaxUserProperties(String origin) {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        measurement.a(new q6_2(measurement, origin, waiter, 1));
        Integer count = (Integer) x5_2.d(waiter.c(10000L), Integer.class);
        // When no Integer comes back, 25 is returned, so callers always get a count.
        if (count == null) {
            return 25;
        }

        return count;
    }

    @Override
    public final String getAppInstanceId() {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        // Uses the three-argument t6_2 constructor and the smallest value passed to c in this
        // class, 50.
        measurement.a(new t6_2(measurement, waiter, 1));
        return (String) x5_2.d(waiter.c(50L), String.class);
    }

    @Override
    public final void endAdUnitExposure(String adUnitId) {
        b7_2 measurement = delegate;
        measurement.a(new r6_2(measurement, adUnitId, 1));
    }

    @Override
    public final String getGmpAppId() {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        measurement.a(new t6_2(measurement, waiter, 0));
        return (String) x5_2.d(waiter.c(500L), String.class);
    }

    @Override
    public final Map getUserProperties(String origin, String userProperty, boolean includeInternalUserProperties) {
        x5_2 waiter = new x5_2();
        b7_2 measurement = delegate;
        measurement.a(new u6_2(measurement, origin, userProperty, includeInternalUserProperties, waiter));
        BaseBundle userProperties = waiter.c(5000L);
        // Null and empty results both return the one immutable empty map.
        if (userProperties == null || userProperties.size() == 0) {
            return Collections.EMPTY_MAP;
        }

        int size = userProperties.size();
        // Sized for every entry, although filtering below may keep fewer.
        HashMap hashMap = new HashMap(size);
        for (String key : userProperties.keySet()) {
            Object value = userProperties.get(key);
            // Only Double, Long and String values are copied, and anything else, including null,
            // is dropped; for example {a=1.5, b=true, c="x"} yields {a=1.5, c="x"}.
            if ((value instanceof Double) || (value instanceof Long) || (value instanceof String)) {
                hashMap.put(key, value);
            }
        }

        return hashMap;
    }

    @Override
    public final void beginAdUnitExposure(String adUnitId) {
        b7_2 measurement = delegate;
        // Pairs with endAdUnitExposure: both build r6_2, with 0 here and 1 there.
        measurement.a(new r6_2(measurement, adUnitId, 0));
    }
}
