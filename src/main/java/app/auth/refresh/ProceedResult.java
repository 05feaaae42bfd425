/*
 * Holds the outcome of one chain.proceed attempt: either the response or the IOException it threw.
 * The interceptor uses it to classify an attempt before returning, retrying or rethrowing.
 */
package app.auth.refresh;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class ProceedResult {
    public final Response response;
    public final IOException exception;

    public ProceedResult(Response response, IOException exception) {
        this.response = response;
        this.exception = exception;
    }

    /**
     * Returns the response when present; otherwise throws the stored IOException unchecked. If
     * both fields are null, throwing null raises a NullPointerException.
     */
    public final Response getOrThrow() {
        Response response = this.response;
        if (response == null) {
            throw sneakyThrow(this.exception);
        }
        return response;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProceedResult)) {
            return false;
        }
        ProceedResult other = (ProceedResult) o;
        if (!Intrinsics.areEqual(response, other.response)) {
            return false;
        }
        if (!Intrinsics.areEqual(exception, other.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Response response = this.response;
        // The hash is 31 times the response hash plus the exception hash, with 0 for null,
        // consistent with equals.
        int result = (response == null ? 0 : response.hashCode()) * 31;
        IOException exception = this.exception;
        return result + (exception != null ? exception.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ProceedResult(response=" + response + ", exception=" + exception + ")";
    }

    // Rethrows the stored IOException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
