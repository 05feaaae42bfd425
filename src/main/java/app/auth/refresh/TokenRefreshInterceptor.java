package app.auth.refresh;

import android.content.SharedPreferences;

import androidx.lifecycle.a1_2;

import app.auth.session.TokenSessionCoroutine;
import app.config.ApiConfig;
import app.prefs2.PrefsStore;
import app.session.SessionExpiry;

import com.brarerex.android.data.network.TokenService;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;

import na.k_2;

import q7.q_2;

import qb.a0_2;
import qb.o_2;
import qb.t_2;
import qb.v_2;
import qb.z_2;

import x9.y_2;

import ya.u_2;

/**
 * Network interceptor that, on a 401 or 403, refreshes the access token and retries the request
 * once with the new bearer token.
 */
public final class TokenRefreshInterceptor implements o_2 {
    public final t_2 client;
    public final Moshi moshi;
    public final gb.d_2 lock;
    public final PrefsStore prefs;
    public final ApiConfig tokenProvider;

    public TokenService tokenService;
    public String lastToken;

    public TokenRefreshInterceptor(t_2 t_2Var, Moshi moshi, PrefsStore prefsStore, ApiConfig apiConfig) {
        this.client = t_2Var;
        this.moshi = moshi;
        this.prefs = prefsStore;
        this.tokenProvider = apiConfig;
        this.lock = gb.e_2.a();
    }

    /** Returns the cached service, rebuilding it when the base URL has changed. */
    public static final TokenService getTokenService(TokenRefreshInterceptor interceptor) {
        String baseUrl = interceptor.tokenProvider.getBaseUrl();
        TokenService tokenService = interceptor.tokenService;
        // The base URL can change at runtime, so the service is rebuilt whenever it differs from
        // the one remembered in lastToken.
        if (tokenService == null || !k_2.a(interceptor.lastToken, baseUrl)) {
            interceptor.lastToken = baseUrl;
            q_2 builder = new q_2(9);
            builder.d(baseUrl);
            Moshi moshi = interceptor.moshi;
            jc.a_2 converterFactory = new jc.a_2(moshi);
            ArrayList arrayList = (ArrayList) builder.r;
            arrayList.add(converterFactory);
            builder.p = interceptor.client;
            Object created = builder.e().b(TokenService.class);
            tokenService = (TokenService) created;
            interceptor.tokenService = tokenService;
        }
        return tokenService;
    }

    /**
     * Both entries are removed with synchronous commits before the expiry event is raised.
     */
    public static final void clearSession(TokenRefreshInterceptor interceptor) {
        SharedPreferences sharedPrefs = interceptor.prefs.sharedPreferences;
        SharedPreferences.Editor edit = sharedPrefs.edit();
        edit.remove("PREF_TOKENS");
        edit.commit();
        SharedPreferences.Editor edit2 = sharedPrefs.edit();
        edit2.remove("PREF_USER");
        edit2.commit();
        // Signal the expired session only once
        if (SessionExpiry.notified.compareAndSet(false, true)) {
            SessionExpiry.events.k(y_2.a);
        }
    }

    @Override
    public final a0_2 a(vb.g_2 chain) {
        v_2 request = chain.e;
        a0_2 response = chain.b(request);
        int code = response.r;
        // Refresh calls and requests carrying a "refresh" value are passed through, so a rejected
        // refresh cannot start another refresh.
        if ((code == 403 || code == 401) && !va.k_2.A0(request.a.b(), "/shared/module_auth/v1/refresh-tokens", false)
                && request.c.a("refresh") == null && (code == 403 || code == 401)) {
            RefreshState state = (RefreshState) u_2.q(new TokenSessionCoroutine(this, null, 1));
            if (state instanceof TokenSuccess) {
                // Retry the original request with the new access token
                response.close();
                a1_2 requestBuilder = request.a();
                requestBuilder.f("Authorization", "Bearer " + ((TokenSuccess) state).accessToken);
                return chain.b(new v_2(requestBuilder));
            }
            if (k_2.a(state, RefreshExpired.INSTANCE)) {
                // Mark the response so callers know the session has expired
                z_2 responseBuilder = response.a();
                o2.g_2 headers = responseBuilder.f;
                u2.g_2.X("X-Session-Expired");
                u2.g_2.Y("true", "X-Session-Expired");
                headers.x("X-Session-Expired");
                u2.g_2.I(headers, "X-Session-Expired", "true");
                return responseBuilder.a();
            }
            if (!k_2.a(state, RefreshFailed.INSTANCE)) {
                gc.g_2.s();
                return null;
            }
        }
        // Reached for other status codes, excluded requests and a failed refresh; the original
        // response is returned unchanged.
        return response;
    }
}
