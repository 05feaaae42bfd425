/*
 * Fetches strings for a query through the proxy API and wraps each one in a CommonStringItem,
 * returning errors as a failed Result.
 */
package app.proxydata

import app.network.calls.ProxyApi
import com.brarerex.android.domain.model.CommonStringItem
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class StringListSource(
	private val api: ProxyApi
) {
	
	/**
	 * An empty response gives a successful empty list, not a failure.
	 */
	@JvmName("getStringList")
	suspend fun getStringList(
		values: String
	): Result<List<CommonStringItem>> =
		
		when (val res = ApiCall.execute { api.getStringList(values) }) {
			
			is ApiSuccess ->
				Result.success(res.data.map { CommonStringItem(it) })
			
			is ApiError ->
				Result.failure(res.exception)
		}
	
}
