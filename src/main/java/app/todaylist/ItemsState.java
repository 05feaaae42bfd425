package app.todaylist;

/**
 * State of the 24h list: IdleState before the first load, LoadingState, SuccessState(data) or
 * ErrorState(message).
 */
public abstract class ItemsState {
}
