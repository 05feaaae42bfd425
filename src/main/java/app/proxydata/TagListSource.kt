/*
 * Fetches tags for a query through the proxy API and wraps each entry in a CommonStringItem,
 * returning errors as a failed Result.
 */
package app.proxydata

import app.network.calls.ProxyApi
import com.brarerex.android.domain.model.CommonStringItem
import app.network.result.ApiCall
import app.network.result.ApiError
import app.network.result.ApiSuccess

class TagListSource(
	private val api: ProxyApi
) {
	
	/**
	 * An empty response still succeeds with an empty list.
	 */
	@JvmName("getTagList")
	suspend fun getTagList(
		values: String
	): Result<List<CommonStringItem>> =
		
		when (val res = ApiCall.execute { api.getTagList(values) }) {
			
			is ApiSuccess ->
				Result.success(res.data.map { CommonStringItem(it) })
			
			is ApiError ->
				Result.failure(res.exception)
		}
}
