/*
 * Sends the device heartbeat and switches the two-factor method, sending an email code at most
 * once a second. heartbeat needs repository and version to be non-null. verify works only through
 * the TwoFAViewModel passed to it, reading and writing its verifyMethod, lastPingTime, pingSource
 * and sentEvent.
 */
package app.network.calls

import com.brarerex.android.data.model.request.HeartbeatRequest
import com.brarerex.android.data.model.response.BaseResponse
import com.brarerex.android.data.model.response.HeartbeatResponse
import com.brarerex.android.domain.model.Event
import app.error.ErrorData
import app.network.result.ApiError
import app.network.result.ApiSuccess
import twofa.TwoFAViewModel
import twofa.VerifyMethod

/**
 * 心跳请求与验证码发送流程
 */
class HeartbeatFetcher(
    private val repository: ProxyApi?,
    private val deviceId: String,
    private val version: String?,
) {
    suspend fun heartbeat(): Any {
        // A null version throws NullPointerException here, before any request is sent.
        val heartbeatRequest = HeartbeatRequest(deviceId, "android", version!!)
        val response: BaseResponse<HeartbeatResponse> =
            repository!!.apiService
                .heartbeat(heartbeatRequest);
        if (null != response.data) {
            // Success carries the group name, or an empty string when group or its name is null.
            return ApiSuccess(response.data!!.group?.groupName ?: "");
        } else {
            return ApiError(ErrorData())
        }
    }

    suspend fun verify(
        verifyMethod: VerifyMethod?,
        viewModel: TwoFAViewModel
    ) {
        // 如果没有指定验证方式，则根据当前状态推断
        val targetMethod =
            verifyMethod ?: if (viewModel.verifyMethod.value == VerifyMethod.EMAIL) {
                VerifyMethod.AUTHENTICATOR
            } else {
                VerifyMethod.EMAIL
            }

        // 更新当前验证方式
        viewModel.verifyMethod.value = targetMethod

        // 只有邮箱验证需要发送验证码
        if (targetMethod != VerifyMethod.EMAIL) {
            return
        }

        // 避免频繁发送，同一秒内只发送一次
        if (System.currentTimeMillis() / 1000 <= viewModel.lastPingTime) {
            return
        }

        // The time is stored before the ping, so a failed ping still blocks a retry in the same
        // second and posts no event.
        viewModel.lastPingTime = System.currentTimeMillis() / 1000

        // 发送Email验证码
        val result = viewModel.pingSource.ping(deviceId)

        // 处理结果并发送事件
        if (result.isSuccess) {
            viewModel.sentEvent.value = Event(true)
        }
    }
}
