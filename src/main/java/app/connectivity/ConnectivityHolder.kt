package app.connectivity

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Session-expiry bus: TokenRefreshInterceptor emits once when a refresh is rejected, MainActivity
 * collects it and shows the session-expired dialog.
 */
object ConnectivityHolder {
    // One buffered slot so tryEmit from the network thread succeeds while a collector is busy.
    @JvmField
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
