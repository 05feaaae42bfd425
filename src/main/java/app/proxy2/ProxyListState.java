package app.proxy2;

/**
 * State of the proxy list: IdleState, LoadingState, SuccessState(data) or ErrorState(message).
 */
public abstract class ProxyListState {
}
