package app.connect;

/**
 * Notification permission prompt modes.
 * FORCE  - the prompt cannot be dismissed.
 * SOFT   - the prompt can be dismissed.
 */
public enum PromptMode {
    /**
     * The constant names are stored in "arg_mode" and logged as "mode".
     */
    FORCE,
    SOFT
}
