package twofa

import app.launch.BaseViewModel
import app.proxydata.PingSource
import app.proxydata.UserInfoRepository
import com.brarerex.android.domain.model.Event
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * State of the 2FA screen. The code check (loginCoroutine) and the e-mail code request
 * (HeartbeatFetcher.verify) run through [launch] and write their outcome here.
 */
class TwoFAViewModel(
    val userInfoRepository: UserInfoRepository,
    val pingSource: PingSource
) : BaseViewModel() {
    /** The method the code is entered for; the screen sets it from the first verify item. */
    val verifyMethod = MutableStateFlow(VerifyMethod.AUTHENTICATOR)

    /** Outcome of the last code check, handed out once. */
    val verifySuccessListener = MutableStateFlow(Event(ResultStatus.IDLE))

    /** Event(true) each time an e-mail code was sent. */
    val sentEvent = MutableStateFlow(Event(false))

    /** Second (epoch time) of the last e-mail code request, so at most one is sent per second. */
    var lastPingTime: Long = 0L
}
