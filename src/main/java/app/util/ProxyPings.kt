package app.util

object ProxyPings {
    /** The ping to show: an offline proxy (or one without a ping) shows 0, as the list rows do. */
    fun toPing(ping: Int?, isOnline: Boolean): Int = if (isOnline) ping ?: 0 else 0
}
