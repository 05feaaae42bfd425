package app.data.remote

import app.connect.ProxyViewModel
import app.network.result.ApiSuccess
import com.brarerex.android.data.model.response.LoginResponse

/**
 * Session steps, picked by [kind]: 0 tells whether a user is signed in (stored access token),
 * 1 signs out (drops the stored tokens and user), 2 loads the signed-in user into the shared
 * view model.
 */
class ConfirmationCollector(
    private val owner: Any?,
    private val argument: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    constructor(owner: Any?, kind: Int) : this(owner, null, kind)

    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> {
                val tokens = (owner as IpInfoRepository).prefs.getObject(LoginResponse::class.java, "PREF_TOKENS")
                return ApiSuccess(!tokens?.token?.access?.token.isNullOrBlank())
            }
            1 -> {
                val edit = (owner as IpInfoRepository).prefs.prefs.edit()
                edit.remove("PREF_TOKENS")
                edit.remove("PREF_USER")
                edit.commit()
                return ApiSuccess(true)
            }
            else -> {
                val viewModel = owner as ProxyViewModel
                viewModel.connectionRepository.fetchUserInfo().onSuccess { viewModel.userInfoState.value = it }
                return Unit
            }
        }
    }
}
