package twofa

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.brarerex.android.client.R
import com.brarerex.android.client.screen.login.LoginActivity
import com.brarerex.android.client.screen.two_fa.TwoFAFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Runs one collector for the fragment, picked by variant: 0 to 3 each select a flow, and any other
 * value collects actions, restarting each time the fragment reaches CREATED and stopping when it
 * drops below.
 */
class TwoFAStateCoroutine(private val fragment: TwoFAFragment, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope){
        when(variant){
            // A state flow delivers its current value first, so the text is set at once;
            // collectLatest drops the previous block when a newer method arrives.
            0 -> fragment.viewModel.twoFAMethod.asStateFlow()
                .collectLatest { method  ->

                    if (method == VerifyMethod.AUTHENTICATOR) {

                        val authenticatorAppName =fragment.getStringResources(R.string.authenticator_app)

                        fragment.binding.verifyAsAuthenticatorOrMessage.text = fragment.getStringResources(R.string.enter_the_google_authentication_code_generated_by,
                            authenticatorAppName)

                    }
                    else
                    {
                        fragment.binding.verifyAsAuthenticatorOrMessage.text = fragment.getStringResources(R.string.we_Sent_you_a_six_digit_code)
                    }

                }

            1 -> fragment.viewModel.verifySuccessListener.asStateFlow()
                .collectLatest { t  ->

                    if (t.getValue() == ResultStatus.SUCCESSFUL) {


                        // Clearing the task and the top means back navigation cannot return to the
                        // 2FA screen.
                        fragment.openActivity(LoginActivity::class.java, true,
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    }
                    // Statuses other than SUCCESSFUL and FAILURE leave the screen unchanged.
                    if (t.getValue() == ResultStatus.FAILURE) {


                        fragment.showToast( R.string.an_unknown_error_occured, Toast.LENGTH_LONG)

                    }

                }

            2 ->  fragment.viewModel.emailSentListener.asStateFlow()
                .collectLatest { i  ->

                    if (i.getValue() == ResultStatus.SUCCESSFUL) {

                        fragment.binding.verifyAsAuthenticatorOrMessage.text = fragment.getStringResources(R.string.a_verification_code_was_sent_to)

                    }
                    if (i.getValue() == ResultStatus.FAILURE) {

                        fragment.showToast(R.string.an_unknown_error_occured, Toast.LENGTH_LONG)

                    }

                }

            // a shared flow never completes, so this collection only ends by cancellation
            3 ->  fragment.viewModel.twoFAResponseEvent.collect {

                    fragment.handleDataState(it, fragment.binding.toolbarContinue, fragment.binding.progressBar, 3)

                }

            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    //react when the 2FA code is entered.
                    fragment.viewModel.actions.collect { action->


                            when(action){

                                is TwoFAAction.CodeEntered -> {

                                    // Every entered code shows the same snack bar; the code itself
                                    // is not read here.
                                    fragment.showSnack(fragment.binding.toolbarContinue,R.string.this_2FA_setting_requires_a_code,Toast.LENGTH_LONG)


                                }
                            }

                        }  }

        }

    }

}
