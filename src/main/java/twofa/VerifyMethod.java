/*
 * The two verification methods that the two-factor screen switches between.
 */
package twofa;

public enum VerifyMethod {
    AUTHENTICATOR,
    EMAIL;

    VerifyMethod() {}
}
