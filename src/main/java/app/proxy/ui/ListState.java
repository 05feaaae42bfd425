package app.proxy.ui;

/**
 * State of the favourites list: SimpleState (IDLE, LOADING, EMPTY), SuccessState or ErrorState.
 */
public abstract class ListState {
}
