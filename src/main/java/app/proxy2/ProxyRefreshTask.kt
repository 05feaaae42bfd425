package app.proxy2

import androidx.lifecycle.p_2
import androidx.lifecycle.t0_2
import app.connect.EventCollector
import app.coroutine.StateCollectAction
import app.log.ThrowHelper
import bb.e0_2
import bb.i0
import x9.y_2
import ca.a_2 as CoroutineSingletons
import x9.a_2 as ResultKt
import ya.s_2 as CoroutineScope
import ba.d_2 as Continuation
import da.h_2 as SuspendLambda
import ma.p_2 as Function2

// Holds several coroutine bodies of the proxy list screen; [index] selects the one that runs.
internal class ProxyRefreshTask(private val owner: ProxyListFragment, continuation: Continuation<Any?>?, private val index: Int) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    private var label: Int = 0

    /**
     * Each call builds a fresh instance with the same [index], so [label] always starts at 0 for a
     * new run.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (index) {
            0 -> ProxyRefreshTask(owner, completion as Continuation<Any?>, 0)
            1 -> ProxyRefreshTask(owner, completion as Continuation<Any?>, 1)
            2 -> ProxyRefreshTask(owner, completion as Continuation<Any?>, 2)
            3 -> ProxyRefreshTask(owner, completion as Continuation<Any?>, 3)
            else -> ProxyRefreshTask(owner, completion as Continuation<Any?>, 4)
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return when (index) {
            // Body 1 never returns normally; it either suspends or throws. So this branch reports
            // suspension no matter what invokeSuspend returned.
            1 -> {
                (create(p1, p2) as ProxyRefreshTask).invokeSuspend(y_2.a)
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2) as ProxyRefreshTask).invokeSuspend(y_2.a)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                // [label] is 0 on first entry and 1 on resumption. Any other value means resume
                // came before invoke.
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.d(result)
                } else {
                    ResultKt.d(result)
                    val state = owner.getViewModel().state
                    // [label] must be set before the suspending call. If the call suspends, the
                    // resumption then takes the label-1 branch instead of collecting twice.
                    label = 1
                    if (e0_2.g(state, StateCollectAction(owner, null, 12), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return y_2.a
            }
            1 -> {
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.d(result)
                } else {
                    ResultKt.d(result)
                    val events = owner.getViewModel().events
                    label = 1
                    // Collection runs on the i0 held in events.p. The cast fails if that field
                    // holds another type.
                    if ((events.p as i0).q(EventCollector(3, owner), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                // Collecting a shared flow never completes normally.
                throw b2.c_2(7)
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.d(result)
                } else {
                    ResultKt.d(result)
                    val favoriteEvents = owner.getFavoritesViewModel().favoriteEvents
                    label = 1
                    if (e0_2.g(favoriteEvents, ProxyFilterUpdate(owner, null, 0), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return y_2.a
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.d(result)
                } else {
                    ResultKt.d(result)
                    val filters = owner.getViewModel().filters
                    label = 1
                    if (e0_2.g(filters, ProxyFilterUpdate(owner, null, 1), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return y_2.a
            }
            else -> {
                if (label != 0) {
                    if (label != 1) {
                        ThrowHelper.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    ResultKt.d(result)
                } else {
                    ResultKt.d(result)
                    label = 1
                    // Runs body 2 of ProxyFilterUpdate with the owner's lifecycle and p_2.STARTED.
                    // That body launches the four collectors above.
                    if (t0_2.g(owner, p_2.STARTED, ProxyFilterUpdate(owner, null, 2), this) == CoroutineSingletons.COROUTINE_SUSPENDED) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED
                    }
                }
                return y_2.a
            }
        }
    }
}
