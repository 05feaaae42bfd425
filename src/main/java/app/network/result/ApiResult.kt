package app.network.result

/** Outcome of one backend call: the payload, or the error that stopped it. */
sealed class ApiResult<out T> {
    class Success<out T>(@JvmField val data: T) : ApiResult<T>() {
        val value: T get() = data
    }

    class Failure(@JvmField val error: Throwable) : ApiResult<Nothing>() {
        val exception: Throwable get() = error
    }
}

typealias ApiSuccess<T> = ApiResult.Success<T>

typealias ApiError = ApiResult.Failure
