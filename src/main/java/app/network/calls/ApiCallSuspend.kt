/*
 * Runs one request on the repository's apiService, chosen by kind, and wraps the outcome as
 * ApiSuccess or ApiError. Kind 0 adds a favorite and the fallback branch removes one; both report
 * only whether the success flag was true. Kind 1 returns the connect-info data. Kinds 2 to 5 fetch
 * the city, ISP, state and zip-code lists and cache each one in prefs before returning it. Every
 * failure becomes an ApiError with a default ErrorData, so nothing from the response reaches the
 * caller.
 */
package app.network.calls

import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess

/** One API call on [repository] with [input]; [kind] selects which endpoint is called. */
class ApiCallSuspend(
    private val repository: ProxyApi,
    private val input: String,
    private val kind: Int,
) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
        // Any kind other than 0 to 5 falls to the removeFavorite branch, including negative
        // numbers and typos, so a bad kind value silently removes a favorite.
        when (kind) {
            0 -> {
                val response = repository.apiService.addFavorite(input)
                // The comparison with true makes a null success flag count as failure, the same as
                // false.
                return if (response.success == true) {
                    ApiSuccess(true)
                } else {
                    ApiError(ErrorData())
                }
            }
            1 -> {
                val response = repository.apiService.getConnectInfo(input)
                // Only null data fails here; an empty payload still counts as success.
                return if (response.data != null) {
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            2 -> {
                val response = repository.apiService.getListCity(input)
                return if (response.data != null) {
                    // The list is cached only when data is non-null, so a failed fetch leaves the
                    // previously stored PREF_LIST_CITY value in place; the same holds for the
                    // other list keys below.
                    repository.prefs.putList("PREF_LIST_CITY", response.data, String::class.java)
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            3 -> {
                val response = repository.apiService.getListISP(input)
                return if (response.data != null) {
                    repository.prefs.putList("PREF_LIST_ISP", response.data, String::class.java)
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            4 -> {
                val response = repository.apiService.getListState(input)
                return if (response.data != null) {
                    repository.prefs.putList("PREF_LIST_STATES", response.data, String::class.java)
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            5 -> {
                val response = repository.apiService.getListZipCode(input)
                return if (response.data != null) {
                    repository.prefs.putList("PREF_LIST_ZIP", response.data, String::class.java)
                    ApiSuccess(response.data)
                } else {
                    ApiError(ErrorData())
                }
            }
            else -> {
                // This call is made for every kind not matched above, for example kind 6 or kind
                // -1.
                val response = repository.apiService.removeFavorite(input)
                return if (response.success == true) {
                    ApiSuccess(true)
                } else {
                    ApiError(ErrorData())
                }
            }
        }
    }
}
