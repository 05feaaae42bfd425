package app.auth.refresh;

import app.prefs2.PrefsStore;

import com.brarerex.android.data.model.response.LoginResponse;
import com.brarerex.android.data.model.response.TokensResponse;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Authorizes the API calls marked with the header "using_author: true": the marker is dropped and
 * the stored access token (PREF_TOKENS) is sent as "Authorization: Bearer ...".
 */
public final class SessionInterceptor implements Interceptor {
    public final PrefsStore prefs;

    public SessionInterceptor(PrefsStore prefs) {
        this.prefs = prefs;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        String marker = request.header("using_author");
        if (marker == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder();
        builder.removeHeader("using_author");
        if (marker.equals("true")) {
            LoginResponse tokens = this.prefs.getObject(LoginResponse.class, "PREF_TOKENS");
            TokensResponse token = tokens != null ? tokens.getToken() : null;
            // Without a stored access token the call goes out unauthorized and gets a 401, which
            // TokenRefreshInterceptor then handles.
            if (token != null && token.getAccess() != null) {
                builder.header("Authorization", "Bearer " + token.getAccess().getToken());
            }
        }
        return chain.proceed(builder.build());
    }
}
