/*
 * Carries the access token from a successful refresh, which intercept places after "Bearer " in
 * the retried request's Authorization header. Equality and hashing depend only on that token.
 */
package app.auth.refresh;

import kotlin.jvm.internal.Intrinsics;

public final class TokenSuccess implements RefreshState {
    public final String accessToken;

    public TokenSuccess(String str) {
        this.accessToken = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenSuccess)) {
            return false;
        }
        return Intrinsics.areEqual(this.accessToken, ((TokenSuccess) obj).accessToken);
    }

    @Override
    public final int hashCode() {
        return this.accessToken.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(accessToken=" + this.accessToken + ")";
    }
}
