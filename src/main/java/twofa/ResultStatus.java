package twofa;

/**
 * Outcome of a 2FA code check: IDLE until a code was checked, then SUCCESSFUL or FAILURE.
 * ResultStatusSwitchMap relies on this order.
 */
public enum ResultStatus {
    IDLE,
    SUCCESSFUL,
    FAILURE
}
