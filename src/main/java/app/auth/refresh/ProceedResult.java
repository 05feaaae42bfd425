package app.auth.refresh;

import java.io.IOException;

import na.k_2;

import qb.a0_2;

/**
 * Outcome of one attempt: either a response, or the IOException thrown in its place.
 */
public final class ProceedResult {
    public final a0_2 response;
    public final IOException exception;

    public ProceedResult(a0_2 response, IOException exception) {
        this.response = response;
        this.exception = exception;
    }

    /**
     * Returns the response, or else rethrows the stored exception unchanged. If both are null,
     * throwing null raises NullPointerException.
     */
    public final a0_2 getOrThrow() {
        a0_2 response = this.response;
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
        if (!k_2.a(response, other.response)) {
            return false;
        }
        if (!k_2.a(exception, other.exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        a0_2 response = this.response;
        // A null part counts as 0. Example: response hash 2 and no exception gives 2 * 31 + 0 =
        // 62.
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
