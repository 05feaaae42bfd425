package twofa

import com.brarerex.android.domain.model.Event
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import v0.b_2
import v0.w_2

suspend fun loginCoroutine(viewModel:TwoFAViewModel, verificationCode: String, email: String, password: String){

    with(viewModel){

        // the entered code goes into the field that matches the chosen 2FA method
        val code = if (twoFAMethod.value == VerifyMethod.AUTHENTICATOR) verificationCode

        else null

        // For any method other than AUTHENTICATOR or EMAIL, both codes are sent as null.
        val twoFACode = if (twoFAMethod.value == VerifyMethod.EMAIL) verificationCode

        else null

        userInfoRepository.fetchUserInfo(email, password, code, twoFACode).onSuccess {
            verifySuccessListener.value = Event(ResultStatus.SUCCESSFUL)
        }.onFailure {
            verifySuccessListener.value = Event(ResultStatus.FAILURE)
        }
    }

}

// Reads the stored data and its version; if the file is still corrupted, writes the replacement data instead.
suspend fun readOrReplaceCorruptedData(dataStore: w_2, newData: Ref.ObjectRef<Any?>, version: Ref.IntRef){
    try {
        newData.element = dataStore.j()
        version.element = dataStore.h().b()
    } catch (ignored: b_2) {
        // If j() threw, newData.element still holds the caller's value, so that value is written
        // and its version kept.
        version.element = dataStore.k(newData.element, true)
    }
}

// Applies the transform to the current data and writes the result only when it differs.
suspend fun transformAndWrite(dataStore: w_2, callerContext: CoroutineContext, transform: suspend (Any?) -> Any?): Any? {
    val curData = w_2.g(dataStore, true)
    val newData = withContext(callerContext) { transform(curData.b) }
    // Comparing against the stored hash catches the transform changing curData in place; a
    // mismatch throws IllegalStateException.
    check((curData.b?.hashCode() ?: 0) == curData.c) {
        "Data in DataStore was mutated but DataStore is only compatible with Immutable types."
    }
    // Equal data skips the write, but the transform result is returned either way.
    if (curData.b != newData) {
        dataStore.k(newData, true)
    }
    return newData
}
