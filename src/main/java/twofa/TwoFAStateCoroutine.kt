package twofa

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.connect.ActionCollector
import com.brarerex.android.client.screen.two_fa.TwoFAFragment
import com.brarerex.android.domain.model.Event
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one collector for the fragment, picked by variant: 0 to 3 each select a flow, and any other
 * value starts those four, restarting each time the fragment reaches CREATED and stopping when it
 * drops below.
 */
class TwoFAStateCoroutine(private val fragment: TwoFAFragment, private val variant: Int) : suspend (CoroutineScope) -> Unit {

    constructor(fragment: TwoFAFragment, completion: Continuation<Unit>?, variant: Int) : this(fragment, variant)

    override suspend fun invoke(scope: CoroutineScope){
        when(variant){
            // A state flow delivers its current value first, so the texts are set at once.
            0 -> fragment.getViewModel().verifyMethod.collect(TwoFAStateCollector(fragment, null, 0) as suspend (VerifyMethod) -> Unit)

            1 -> fragment.getViewModel().verifySuccessListener.collect(VerifySuccessHandler(fragment, null) as suspend (Event<ResultStatus>) -> Unit)

            2 -> fragment.getViewModel().sentEvent.collect(EmailSentHandler(fragment, null) as suspend (Event<Boolean>) -> Unit)

            // The loading flag drives the activity's progress overlay.
            3 -> fragment.getViewModel().loading.collect(ActionCollector(10, fragment))

            // TwoFAStateCollector body 1 launches the four collectors above.
            else -> fragment.repeatOnLifecycle(Lifecycle.State.CREATED, TwoFAStateCollector(fragment, null, 1) as suspend CoroutineScope.() -> Unit)
        }
    }

}
