package app.network.result

import app.error.ErrorData
import com.brarerex.android.data.model.response.BaseResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlinx.coroutines.CancellationException
import retrofit2.HttpException

/** Runs one backend call and turns whatever it throws into [ApiError]. */
object ApiCall {

    private val errorBodyAdapter: JsonAdapter<BaseResponse<Any>> by lazy {
        Moshi.Builder().build().adapter(Types.newParameterizedType(BaseResponse::class.java, Any::class.java))
    }

    suspend fun <T> execute(call: suspend () -> ApiResult<T>): ApiResult<T> = try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        // A refused request still carries the BaseResponse envelope: its message is shown to the
        // user, and info.codes_allow names the 2FA methods when the device must be verified.
        val body = runCatching { e.response()?.errorBody()?.string()?.let { errorBodyAdapter.fromJson(it) } }.getOrNull()
        ApiError(ErrorData(body?.msg, e.code(), body?.info?.codesAllow))
    } catch (e: Exception) {
        ApiError(e)
    }

    /** For the call objects whose invoke is typed Any?; each of them returns an [ApiResult]. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("executeAny")
    suspend fun <T> execute(call: suspend () -> Any?): ApiResult<T> = execute { call() as ApiResult<T> }
}
