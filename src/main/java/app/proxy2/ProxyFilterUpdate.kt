package app.proxy2

import app.connect.FavoriteEvent
import app.databinding.ProxySearchBinding
import app.filter.lambda.FilterAdapter
import com.brarerex.android.client.R
import com.brarerex.android.domain.model.ProxyItem
import x9.y_2
import ya.u_2
import x9.a_2 as ResultKt
import ya.s_2 as CoroutineScope
import ba.d_2 as Continuation
import da.h_2 as SuspendLambda
import ma.p_2 as Function2

// Holds several coroutine bodies of the proxy list screen; [index] selects the one that runs.
internal class ProxyFilterUpdate(private val owner: ProxyListFragment, continuation: Continuation<Any?>?, private val index: Int) : SuspendLambda(2, continuation), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * Holds the argument given to [create]: an emitted item for bodies 0 and 1, the scope for body
     * 2.
     */
    private var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        return when (index) {
            0 -> ProxyFilterUpdate(owner, completion as Continuation<Any?>, 0).also { it.value = value }
            1 -> ProxyFilterUpdate(owner, completion as Continuation<Any?>, 1).also { it.value = value }
            else -> ProxyFilterUpdate(owner, completion as Continuation<Any?>, 2).also { it.value = value }
        }
    }

    /**
     * None of the bodies has a suspension point, so the result of invokeSuspend is dropped and
     * Unit is returned.
     */
    override fun invoke(p1: Any?, p2: Continuation<Any?>): Any? {
        val r = create(p1, p2) as ProxyFilterUpdate
        r.invokeSuspend(y_2.a)
        return y_2.a
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = y_2.a
        val i1 = 0
        when (index) {
            0 -> {
                val event = value as FavoriteEvent
                ResultKt.d(result)
                val adapter = owner.getProxyAdapter()
                val favoriteId = event.id
                val isFavorite = event.isFavorite
                val items: Iterable<ProxyItem> = adapter.d.f
                // Builds a new list rather than changing adapter.d.f in place. Every item whose id
                // matches is copied with the new flag; the rest are kept as the same instances.
                // For three items with the match second, only the second is replaced.
                val list = ArrayList<ProxyItem>(y9.l_2.x(items, 10))
                for (item in items) {
                    var proxy = item
                    if (proxy.id == favoriteId) {
                        proxy = proxy.copy(isFavorite = isFavorite)
                    }
                    list.add(proxy)
                }
                adapter.n(list)
                return unit
            }
            1 -> {
                val list = value as List<*>
                ResultKt.d(result)
                val view = (owner.getBinding() as ProxySearchBinding).filterIndicator
                // An empty filter list hides the indicator (8 is View.GONE) and shows ic_filter.
                // Otherwise the indicator is visible (0) and ic_filter_selected is shown.
                view.setVisibility(if (list.isEmpty()) 8 else i1)
                (owner.getBinding() as ProxySearchBinding).filterIcon.setImageResource(if (list.isEmpty()) R.drawable.ic_filter else R.drawable.ic_filter_selected)
                (owner.filterAdapterLazy.value as FilterAdapter).n(list)
                return unit
            }
            else -> {
                val scope = value as CoroutineScope
                ResultKt.d(result)
                // Launches bodies 0 to 3 as separate coroutines in the same scope. Each collects
                // its own source, and launch order implies no order of collection.
                u_2.m(scope, null, ProxyRefreshTask(owner, null, 0), 3)
                u_2.m(scope, null, ProxyRefreshTask(owner, null, 1), 3)
                u_2.m(scope, null, ProxyRefreshTask(owner, null, 2), 3)
                u_2.m(scope, null, ProxyRefreshTask(owner, null, 3), 3)
                return unit
            }
        }
    }
}
