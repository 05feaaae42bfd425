/*
 * Fetches the latest app version from the backend, saves the payload in PrefsStore under
 * "PREF_LATEST_VERSION" and returns it wrapped as an ApiResult.
 */
package app.preferences

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiResult
import app.network.result.ApiSuccess
import app.prefs2.PrefsStore
import com.brarerex.android.data.model.response.LatestVersionResponse
import com.brarerex.android.data.network.ApiService

/** Version data from the backend; the last answer is kept under PREF_LATEST_VERSION. */
class Preferences(
    val apiService: ApiService,
    @JvmField val storage: PrefsStore,
) {
    suspend fun getLatestVersion(): ApiResult<LatestVersionResponse> {
        val response = apiService.getLatestVersion()
        // Null data becomes an ApiError with an empty ErrorData, and putObject is skipped, so the
        // stored value stays as it was.
        return if (response.data != null) {
            storage.putObject("PREF_LATEST_VERSION", response.data, LatestVersionResponse::class.java)
            ApiSuccess(response.data)
        } else {
            ApiError(ErrorData())
        }
    }
}
