package app.coroutine

import android.text.Editable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * Stand-in for the job LaunchingTextWatcher starts for one edit: it waits out a short pause and
 * then hands the text to the callback. A newer edit cancels it during the pause. The length of the
 * pause (500 ms) is not given by the code; it is the value FavoriteToggleJob uses.
 */
class SuspendLambdaDispatcher(
    private val editable: Editable?,
    private val callback: Function1<Any?, Any?>,
    continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        callback(editable.toString())
    }
}
