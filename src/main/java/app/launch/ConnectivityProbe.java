/*
 * Coroutine body with two behaviours picked by state. State 0 wraps an AppViewModel: it only
 * rethrows a failed resume value and then completes with Unit. State 2 checks whether a
 * ConnectivityChecker can reach the internet. It first asks isReachable about two hosts in turn,
 * and only if both fail does it send an HTTP GET to a probe URL, completing with true for any 2xx
 * response. The instance passed to invoke acts as a template that create copies.
 */
package app.launch;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.vpn.ConnectivityChecker;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Several small coroutine bodies share this class; the kind chosen at construction selects which one runs.
public final class ConnectivityProbe extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * state is 0 or 2, and any other value behaves like 2. target must have the type that state
     * expects, or the casts in create fail.
     */
    public final int state;
    public final Object target;

    /**
     * Arity 2 matches the Function2 interface; i becomes state and obj becomes the target that
     * create later casts to suit state.
     */
    public ConnectivityProbe(Object obj, Continuation continuation, int i) {
        super(2, continuation);
        this.state = i;
        this.target = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.state) {
            case 0:
                // The incoming value obj is not stored, so only the target and the kind carry over
                // into the new instance.
                return new ConnectivityProbe((AppViewModel) this.target, continuation, 0);
            default:
                return new ConnectivityProbe((Object) ((ConnectivityChecker) this.target), continuation, 0x2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                // State 0 takes a Boolean and state 2 a CoroutineScope.
                // Each call builds a fresh instance before running.
                return ((ConnectivityProbe) create(((Boolean) obj).booleanValue(), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ConnectivityProbe) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean connected = false;
        switch (this.state) {
            case 0:
                // A failed resume value is rethrown before any work is done.
                ResultKt.throwOnFailure(obj);
                return Unit.INSTANCE;
            default: {
                ResultKt.throwOnFailure(obj);
                ConnectivityChecker checker = (ConnectivityChecker) this.target;
                // Each host can be replaced through the connectivity.host system property. Either
                // host answering counts as connected, and in that case the HTTP step is skipped.
                if (!ConnectivityChecker.isReachable(checker, System.getProperty("connectivity.host", "1.1.1.1")) && !ConnectivityChecker.isReachable(checker, System.getProperty("connectivity.host", "8.8.8.8"))) {
                    Object result;
                    try {
                        // The probe URL can be replaced through the connectivity.url system
                        // property.
                        URLConnection openConnection = new URL(System.getProperty("connectivity.url", "https://www.google.com/generate_204")).openConnection();
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                        // Redirects are not followed, so a 302 response stays a 302 and reads as
                        // unreachable.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        // Connecting and reading may each take up to 2000 ms before a timeout
                        // exception ends the probe.
                        httpURLConnection.setConnectTimeout(2000);
                        httpURLConnection.setReadTimeout(2000);
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.setUseCaches(false);
                        boolean reachable;
                        try {
                            int responseCode = httpURLConnection.getResponseCode();
                            // Examples: 204 and 200 give true, while 302 and 500 give false.
                            reachable = responseCode == 204 || (200 <= responseCode && responseCode < 300);
                        } finally {
                            // disconnect also runs when getResponseCode throws, so the connection
                            // is released before the exception reaches the outer catch.
                            httpURLConnection.disconnect();
                        }
                        result = reachable;
                    } catch (Throwable th) {
                        // Any failure, including a timeout, is kept as a Result.Failure and read
                        // below as false.
                        result = ResultKt.createFailure(th);
                    }
                    Object value;
                    if (!(result instanceof Result.Failure)) {
                        value = result;
                    } else {
                        value = Boolean.FALSE;
                    }
                    if (((Boolean) value).booleanValue()) {
                        connected = true;
                    }
                } else {
                    connected = true;
                }
                return Boolean.valueOf(connected);
            }
        }
    }
}
