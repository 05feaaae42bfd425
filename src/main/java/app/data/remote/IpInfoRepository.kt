/*
 * Supplies IP and location info for the device, and delegates login and other backend calls to
 * helper tasks. fetchIpInfo first tries a quick lookup against the backend and a public service,
 * then falls back to the last stored result, then retries with a longer timeout. Every result
 * passes through normalize, so blank fields become null and the two-letter code is upper-case.
 * Quick lookups that succeed are saved in prefs, which is the state the cached fallback reads.
 */
package app.data.remote

import android.content.Context
import app.network.calls.ApiResultSuspend
import app.network.result.ApiResult
import app.prefs2.PrefsStore
import com.brarerex.android.data.model.response.LoginResponse
import com.brarerex.android.data.model.response.PublicIpInfoResponseKt
import com.brarerex.android.data.model.response.IpInfoResponse
import com.brarerex.android.data.network.ApiService
import com.brarerex.android.data.network.PublicIpInfoService
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withTimeoutOrNull

class IpInfoRepository(
    val context: Context,
    val apiService: ApiService,
    val publicIpInfoService: PublicIpInfoService,
    val prefs: PrefsStore,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun getIpInfo(): ApiResult<IpInfoResponse> = IpInfoFetcher(2, this).run() as ApiResult<IpInfoResponse>

    @Suppress("UNCHECKED_CAST")
    suspend fun login(deviceId: String, versionName: String, versionCode: String, email: String, password: String): ApiResult<LoginResponse> =
        DeviceLoginTask(this, deviceId, versionName, versionCode, email, password).run() as ApiResult<LoginResponse>

    /** Asks the backend to send the e-mail verification code again. */
    @Suppress("UNCHECKED_CAST")
    suspend fun ping(accessToken: String?): ApiResult<Any> = ApiResultSuspend(this, accessToken, 1)() as ApiResult<Any>

    suspend fun fetchIpInfo(): IpInfoResponse? {
        // 1) Fast fetch (short timeout)
        val fast = fetchWithTimeout(timeoutMs = 2_000) {
            val primary = runCatching { apiService.getIpInfo().data }.getOrNull()?.normalize()
            val iso2 = primary?.iso2?.trim()?.uppercase()
            // The backend answer is used only when its normalized iso2 is present; otherwise the
            // public service is asked, and its answer is returned even without a code.
            if (!iso2.isNullOrBlank()) return@fetchWithTimeout primary
            runCatching { PublicIpInfoResponseKt.toIpInfoResponse(publicIpInfoService.getIpInfo()) }.getOrNull()?.normalize()
        }
        if (fast != null) {
            // Kept for the cached fallback below (and the failover report).
            prefs.putObject("PREF_IP_INFO", fast, IpInfoResponse::class.java)
            return fast
        }

        // 2) Cached fallback
        val cached = prefs.getObject(IpInfoResponse::class.java, "PREF_IP_INFO")?.normalize()?.takeIf { !it.iso2.isNullOrBlank() }
        // The cache counts only when its iso2 is non-blank, so a stored entry without a code sends
        // control on to the slow fetch.
        if (cached != null) return cached

        // 3) Slow fetch (longer timeout)
        return fetchWithTimeout(timeoutMs = 3_000) {
            // Unlike the quick pass, any non-null backend answer is accepted here, whether or not
            // it has a country code.
            runCatching { apiService.getIpInfo().data }.getOrNull()?.normalize()
                ?: runCatching { PublicIpInfoResponseKt.toIpInfoResponse(publicIpInfoService.getIpInfo()) }.getOrNull()?.normalize()
        }
    }

    private fun IpInfoResponse.normalize(): IpInfoResponse {
        val iso2In = iso2?.trim()?.uppercase().orEmpty()
        // Example: iso2 null and country " de " give iso2 "DE" while country stays "de"; country
        // "Germany" yields no code; a blank country with iso2 "fr" gives country "FR".
        val legacyIso2In = country?.trim()?.takeIf { it.length == 2 }?.uppercase().orEmpty()
        val normalizedIso2 = iso2In.ifEmpty { legacyIso2In }.takeIf { it.isNotBlank() }
        val normalizedCountry = (country?.trim().orEmpty()).ifEmpty { normalizedIso2.orEmpty() }.takeIf { it.isNotBlank() }

        return copy(
            ip = ip?.trim().takeIf { !it.isNullOrBlank() },
            country = normalizedCountry,
            region = region?.trim().takeIf { !it.isNullOrBlank() },
            city = city?.trim().takeIf { !it.isNullOrBlank() },
            isp = isp?.trim().takeIf { !it.isNullOrBlank() },
            zipCode = zipCode?.trim().takeIf { !it.isNullOrBlank() },
            iso2 = normalizedIso2,
        )
    }

    private suspend fun fetchWithTimeout(
        timeoutMs: Long,
        block: suspend () -> IpInfoResponse?,
    ): IpInfoResponse? = try {
        // A block that runs longer than timeoutMs is cancelled and yields null.
        withTimeoutOrNull(timeoutMs) { block() }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the calling coroutine still stops it, rather than being read
        // as a failed fetch.
        throw e
    } catch (e: Exception) {
        // Any other failure yields no result.
        null
    }
}
