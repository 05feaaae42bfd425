/*
 * Result kind attached to a shown message: success or error.
 */
package app.connect;

public enum Outcome {
    SUCCESS,
    ERROR
}
