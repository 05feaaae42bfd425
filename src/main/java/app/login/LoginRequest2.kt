/*
 * Runs one login attempt as a suspend block using the view model's repository, session store,
 * message flow and event holder. Blank credentials only emit a message; otherwise the repository's
 * login tokens are passed to fetchUserInfo. A successful fetch posts a finished event, a failure
 * carrying verify items opens two-factor verification, and any other failure becomes a
 * login-failed message.
 */
package app.login

import app.error.ErrorData
import app.util.UiMessages
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.Event
import com.brarerex.android.domain.model.UIMessage
import kotlin.coroutines.Continuation

class LoginRequest2(
    private val email: String,
    private val password: String,
    private val viewModel: LoginViewModel,
    private val androidId: String,
    completion: Continuation<Unit>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        // An empty email or password returns before any network call, so neither the repository
        // nor the session store is reached.
        if (email.isEmpty() || password.isEmpty()) {
            viewModel.messages.emit(
                UIMessage.TextRes(R.string.message_fill_email_and_password)
            )
            return
        }

        val loginResult = viewModel.repository.login(email, password, androidId, "1.0.1", "2")

        val exception = loginResult.exceptionOrNull()
        if (exception != null) {
            viewModel.messages.emit(
                UiMessages.toUiMessage(exception, R.string.message_login_failed)
            )
            return
        }

        // getOrThrow cannot throw here, because a failed login result has already returned above.
        val loginInfo = loginResult.getOrThrow()

        val sessionCallFactory = viewModel.sessionStore.fetchUserInfo(
            loginInfo.access,
            loginInfo.refresh
        )

        if (sessionCallFactory.isSuccess) {
            viewModel.events.value = Event(LoginMarkerEvent.finished)
        }

        val sessionError = sessionCallFactory.exceptionOrNull()
        if (sessionError != null) {
            // Only an ErrorData with a non-empty verifyItems list routes to 2FA; any other
            // exception type casts to null and takes the generic message branch.
            val errorData = sessionError as? ErrorData
            val verifyItems = errorData?.verifyItems
            if (!verifyItems.isNullOrEmpty()) {
                viewModel.events.value = Event(
                    GoTo2FaEvent(
                        email,
                        loginInfo.access,
                        loginInfo.refresh,
                        verifyItems
                    )
                )
            } else {
                viewModel.messages.emit(
                    UiMessages.toUiMessage(sessionError, R.string.message_login_failed)
                )
            }
        }
    }
}
