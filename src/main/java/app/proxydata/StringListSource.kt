package app.proxydata

import app.network.calls.ProxyApi
import com.brarerex.android.domain.model.CommonStringItem
import network.ApiCall
import network.ApiError
import network.ApiSuccess

class StringListSource(
	private val api: ProxyApi
) {
	
	/**
	 * Each string becomes a CommonStringItem in the same order; an empty response gives an empty
	 * list.
	 */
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
