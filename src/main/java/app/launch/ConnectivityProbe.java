package app.launch;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import app.vpn.ConnectivityChecker;

import ba.d_2;

import da.h_2;

import ma.p_2;

import x9.k_2;
import x9.y_2;

import y2.q_2;

import ya.s_2;

// Several small coroutine bodies share this class; the kind chosen at construction selects which one runs.
public final class ConnectivityProbe extends h_2 implements p_2 {
    /**
     * state is 0 to 4, and any other value behaves like 4. target must have the type that state
     * expects, or the casts in create fail.
     */
    public final int state;
    public final Object target;

    public ConnectivityProbe(Object obj, d_2 continuation, int i) {
        super(2, continuation);
        this.state = i;
        this.target = obj;
    }

    @Override
    public final d_2 create(Object obj, d_2 continuation) {
        switch (this.state) {
            case 0:
                return new ConnectivityProbe((AppViewModel) this.target, continuation, 0);
            case 1:
                return new ConnectivityProbe((Object) ((o2.e_2) this.target), continuation, 0x1);
            case 2:
                return new ConnectivityProbe((Object) ((ConnectivityChecker) this.target), continuation, 0x2);
            case 3:
                return new ConnectivityProbe((Object) ((x7.g_2) this.target), continuation, 0x3);
            default:
                return new ConnectivityProbe((Object) ((q_2) this.target), continuation, 0x4);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                // State 0 takes a Boolean, states 1, 2 and 4 take s_2, and state 3 takes x7.g_2.
                // Each call builds a fresh instance before running.
                return ((ConnectivityProbe) create(((Boolean) obj).booleanValue(), (d_2) obj2)).invokeSuspend(y_2.a);
            case 1:
                return ((ConnectivityProbe) create((s_2) obj, (d_2) obj2)).invokeSuspend(y_2.a);
            case 2:
                return ((ConnectivityProbe) create((s_2) obj, (d_2) obj2)).invokeSuspend(y_2.a);
            case 3:
                return ((ConnectivityProbe) create((x7.g_2) obj, (d_2) obj2)).invokeSuspend(y_2.a);
            default:
                return ((ConnectivityProbe) create((s_2) obj, (d_2) obj2)).invokeSuspend(y_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean connected = false;
        switch (this.state) {
            case 0:
                x9.a_2.d(obj);
                return y_2.a;
            case 1: {
                x9.a_2.d(obj);
                o2.e_2 cache = (o2.e_2) this.target;
                // The whole step holds the lock on cache.v. It returns at once unless A is set and
                // B is clear.
                synchronized (cache.v) {
                    if (!cache.A || cache.B) {
                        return y_2.a;
                    }
                    try {
                        // lets the IOException handler compile although the callee declares no checked exception
                        if (false) {
                            throw (IOException) null;
                        }
                        cache.x();
                    } catch (IOException e) {
                        cache.C = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // C() runs only once x reaches 2000. A failure sets D and replaces y.
                        if (cache.x >= 2000) {
                            cache.C();
                        }
                    } catch (IOException e2) {
                        cache.D = true;
                        cache.y = new gc.y_2(new gc.c_2());
                    }
                }
                return y_2.a;
            }
            case 2: {
                x9.a_2.d(obj);
                ConnectivityChecker checker = (ConnectivityChecker) this.target;
                // An answer from either host settles it at once. The HTTP probe runs only when
                // both checks fail.
                if (!ConnectivityChecker.isReachable(checker, "1.1.1.1") && !ConnectivityChecker.isReachable(checker, "8.8.8.8")) {
                    Object result;
                    try {
                        URLConnection openConnection = new URL("https://www.google.com/generate_204").openConnection();
                        HttpURLConnection httpURLConnection = (HttpURLConnection) openConnection;
                        // Redirects are not followed, so a redirecting network gets a 3xx and
                        // counts as unreachable. Connect and read time out at 2000 ms each, about
                        // 4 seconds at most.
                        httpURLConnection.setInstanceFollowRedirects(false);
                        httpURLConnection.setConnectTimeout(2000);
                        httpURLConnection.setReadTimeout(2000);
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.setUseCaches(false);
                        boolean reachable;
                        try {
                            int responseCode = httpURLConnection.getResponseCode();
                            // Any 2xx, including the expected 204, counts as reachable.
                            reachable = responseCode == 204 || (200 <= responseCode && responseCode < 300);
                        } finally {
                            // disconnect runs even when reading the response code throws.
                            httpURLConnection.disconnect();
                        }
                        result = reachable;
                    } catch (Throwable th) {
                        // Any failure, including a timeout, is kept as a k_2 and read below as
                        // false.
                        result = new k_2(th);
                    }
                    Object value;
                    if (!(result instanceof k_2)) {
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
            case 3:
                x9.a_2.d(obj);
                return (x7.g_2) this.target;
            default: {
                x9.a_2.d(obj);
                q_2 owner = (q_2) this.target;
                // q is cleared after e() so that a second run finds nothing pending.
                y2.p_2 pending = owner.q;
                if (pending != null) {
                    pending.e();
                }
                owner.q = null;
                return y_2.a;
            }
        }
    }
}
