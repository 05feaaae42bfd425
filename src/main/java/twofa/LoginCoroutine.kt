/*
 * Sends the credentials and the entered code to fetchUserInfo, then reports success or failure
 * through the view model's verifySuccessListener as an Event.
 */
package twofa

import com.brarerex.android.domain.model.Event
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

suspend fun loginCoroutine(viewModel:TwoFAViewModel, verificationCode: String, email: String, password: String){

    with(viewModel){

        // the entered code goes into the field that matches the chosen 2FA method
        val code = if (verifyMethod.value == VerifyMethod.AUTHENTICATOR) verificationCode

        else null

        val twoFACode = if (verifyMethod.value == VerifyMethod.EMAIL) verificationCode

        else null

        // Only one of code and twoFACode carries the entered code; if verifyMethod is neither
        // AUTHENTICATOR nor EMAIL, both are passed as null.
        userInfoRepository.fetchUserInfo(email, password, code, twoFACode).onSuccess {
            verifySuccessListener.value = Event(ResultStatus.SUCCESSFUL)
        }.onFailure {
            verifySuccessListener.value = Event(ResultStatus.FAILURE)
        }
    }

}
