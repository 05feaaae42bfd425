package app.auth.session

import app.auth.refresh.RefreshFailure
import app.auth.refresh.SessionExpired
import app.auth.refresh.TokenRefreshInterceptor
import app.auth.refresh.TokenSuccess
import app.auth.sync.SplitTunnelViewModel
import app.connect.ActionCollector
import app.proxydata.AppInstalledMapper
import com.brarerex.android.data.model.request.RefreshTokenRequest
import com.brarerex.android.data.model.AppInstalledDTO
import com.brarerex.android.data.model.response.LoginResponse
import com.brarerex.android.data.network.TokenService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import retrofit2.HttpException

/** Suspend bodies for the session, token refresh, split-tunnel and sync coroutines. */
class TokenSessionCoroutine(private val host: Any?, completion: Continuation<Any?>?, private val kind: Int, private val failedAuthorization: String? = null) : suspend (CoroutineScope) -> Any? {

    // Kind 1 refreshes the tokens of a TokenRefreshInterceptor; any other kind feeds a
    // SplitTunnelViewModel with the installed apps.
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> refresh(host as TokenRefreshInterceptor)
        else -> clearFlow(host as SplitTunnelViewModel)
    }

    suspend fun refresh(owner: TokenRefreshInterceptor): Any {
        // Acquire the session lock before refreshing tokens
        val sessionMutex = owner.lock
        // Locked before the try so the finally only unlocks a lock this call holds. Holding it
        // across the network call makes concurrent refreshes run one after another.
        sessionMutex.lock()
        try {
            // Retrieve stored tokens from preferences
            val tokens = owner.prefs.getObject(LoginResponse::class.java, "PREF_TOKENS")
            val deviceInfo = owner.prefs.getString(
                "PREF_DEVICE_INFO",
                ""
            )

            // Check if refresh token exists
            val refreshToken = tokens?.token?.refresh?.token
            // Without a refresh token no request is sent, and the session is cleared straight
            // away.
            if (tokens == null || refreshToken == null) {
                TokenRefreshInterceptor.clearSession(owner)
                return SessionExpired
            }
            // Another call refreshed the tokens while this one waited for the lock: retry with
            // those, since refreshing again would revoke the access token that call retries with.
            val storedAccess = tokens.token?.access?.token
            if (failedAuthorization != null && !storedAccess.isNullOrBlank() && failedAuthorization != "Bearer $storedAccess") {
                return TokenSuccess(storedAccess)
            }

            // Call the token refresh API
            val service: TokenService = TokenRefreshInterceptor.getTokenService(owner)
            val request = RefreshTokenRequest(refreshToken, deviceInfo)
            val response = service.refreshToken(request)

            // Handle refresh failure (invalid response)
            val newAccessToken = response.data?.token?.access?.token
            // A null success flag counts as failure, as does a blank access token.
            if (response.success != true || newAccessToken == null || newAccessToken.isBlank()) {
                TokenRefreshInterceptor.clearSession(owner)
                return SessionExpired
            } else {
                // Update stored tokens if refresh succeeds
                response.data?.let {
                    // The whole response body replaces the stored tokens, so the next refresh
                    // reads its refresh token.
                    owner.prefs.putObject("PREF_TOKENS", it, LoginResponse::class.java)
                }
                return TokenSuccess(newAccessToken)
            }

            // Authentication errors end the session, other failures keep it
        } catch (e: HttpException) {
            val code = e.code()
            // 404 is treated the same as 401 and 403 here.
            if (code == 404 || code == 401 || code == 403) {
                TokenRefreshInterceptor.clearSession(owner)
                return SessionExpired
            }
            return RefreshFailure
        } catch (e: Exception) {
            // Any other error returns RefreshFailure and leaves the stored tokens untouched.
            return RefreshFailure
        } finally {
            // Ensure the session lock is always released
            sessionMutex.unlock()
        }
    }

    suspend fun clearFlow(host: SplitTunnelViewModel) {
        val flow = host.installedAppsSource.dataStore.appsState as Flow<List<AppInstalledDTO>>
        flow.collect(AppInstalledMapper(ActionCollector(5, host)))
    }
}
