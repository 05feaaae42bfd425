/*
 * OkHttp interceptor that reacts to 401 or 403 responses by running a blocking refresh coroutine,
 * then turns the resulting RefreshState into one of three outcomes. On TokenSuccess it retries the
 * request with the new bearer token. On SessionExpired it returns the original response tagged
 * with an X-Session-Expired header. On RefreshFailure it returns the original response unchanged.
 * The coroutine receives this interceptor, so it can reach the lazily cached TokenService, the
 * prefs and the mutex created here.
 */
package app.auth.refresh;

import android.content.SharedPreferences;

import app.auth.session.TokenSessionCoroutine;
import app.config.ApiConfig;
import app.prefs2.PrefsStore;
import app.connectivity.ConnectivityHolder;

import com.brarerex.android.data.network.TokenService;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

import state.SessionFlag;

public final class TokenRefreshInterceptor implements Interceptor {
    public final OkHttpClient client;
    public final Moshi moshi;
    /**
     * Created unlocked through Mutex(false).
     */
    public final Mutex lock;
    public final PrefsStore prefs;
    public final ApiConfig tokenProvider;

    public TokenService tokenService;
    /**
     * Despite its name, this holds the base URL that the cached tokenService was built against,
     * not a token.
     */
    public String lastToken;

    public TokenRefreshInterceptor(OkHttpClient t_2Var, Moshi moshi, PrefsStore prefsStore, ApiConfig apiConfig) {
        this.client = t_2Var;
        this.moshi = moshi;
        this.prefs = prefsStore;
        this.tokenProvider = apiConfig;
        this.lock = MutexKt.Mutex(false);
    }

    /** Returns the cached service, rebuilding it when the base URL has changed. */
    public static final TokenService getTokenService(TokenRefreshInterceptor interceptor) {
        String baseUrl = interceptor.tokenProvider.getBaseUrl();
        TokenService tokenService = interceptor.tokenService;
        // The service is rebuilt when none exists yet or when the base URL has changed. For
        // example, if the configured URL moves from one host to another, the next call builds a
        // fresh Retrofit service that reuses the same OkHttpClient and Moshi.
        if (tokenService == null || !Intrinsics.areEqual(interceptor.lastToken, baseUrl)) {
            interceptor.lastToken = baseUrl;
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            Moshi moshi = interceptor.moshi;
            MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
            builder.addConverterFactory(converterFactory);
            builder.client(interceptor.client);
            Object created = builder.build().create(TokenService.class);
            tokenService = (TokenService) created;
            interceptor.tokenService = tokenService;
        }
        return tokenService;
    }

    public static final void clearSession(TokenRefreshInterceptor interceptor) {
        SharedPreferences sharedPrefs = interceptor.prefs.getPrefs();
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.remove("PREF_TOKENS");
        // commit() writes synchronously, so the tokens are gone before the user entry is removed
        // and before any event is emitted.
        edit.commit();
        SharedPreferences.Editor edit2 = sharedPrefs.edit();
        edit2.remove("PREF_USER");
        edit2.commit();
        // Signal the expired session only once
        if (SessionFlag.value.compareAndSet(false, true)) {
            ConnectivityHolder.events.tryEmit(Unit.INSTANCE);
        }
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        int code = response.code();
        // Requests to the refresh endpoint and requests carrying a "refresh" header are excluded,
        // so a 401 or 403 from the refresh call itself does not start another refresh.
        if ((code == 403 || code == 401) && !request.url().encodedPath().contains("/shared/module_auth/v1/refresh-tokens")
                && request.headers().get("refresh") == null && (code == 403 || code == 401)) {
            RefreshState state;
            try {
                // runBlocking holds this OkHttp thread until the coroutine yields a RefreshState.
                // The coroutine is given the original Authorization header, which is null when the
                // request had none.
                state = (RefreshState) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new TokenSessionCoroutine(this, null, 1, request.header("Authorization")));
            } catch (InterruptedException e) {
                throw sneakyThrow(e);
            }
            if (state instanceof TokenSuccess) {
                // Retry the original request with the new access token
                response.close();
                Request.Builder requestBuilder = request.newBuilder();
                // header() replaces the old Authorization value instead of adding a second one.
                requestBuilder.header("Authorization", "Bearer " + ((TokenSuccess) state).accessToken);
                return chain.proceed(requestBuilder.build());
            }
            if (Intrinsics.areEqual(state, SessionExpired.INSTANCE)) {
                // Mark the response so callers know the session has expired
                Response.Builder responseBuilder = response.newBuilder();
                // Only a header is added, so the original 401 or 403 status and body still reach
                // the caller.
                responseBuilder.header("X-Session-Expired", "true");
                return responseBuilder.build();
            }
            if (!Intrinsics.areEqual(state, RefreshFailure.INSTANCE)) {
                // RefreshFailure falls through to return the untouched error response, and any
                // other state is rejected here.
                throw new NoWhenBranchMatchedException();
            }
        }
        return response;
    }

    // Rethrows the InterruptedException of runBlocking without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the InterruptedException propagates as-is,
        // without being wrapped.
        throw (T) thrown;
    }
}
