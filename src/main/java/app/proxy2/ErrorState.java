/*
 * Error case of ProxyListState that carries the UIMessage to show; equality and hash depend only
 * on that message.
 */
package app.proxy2;

import com.brarerex.android.domain.model.UIMessage;

public final class ErrorState extends ProxyListState {
    public final UIMessage message;

    public ErrorState(UIMessage message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other ? true : other instanceof ErrorState && this.message.equals(((ErrorState)other).message);
    }

    @Override
    public final int hashCode() {
        // message must be non-null, because both hashCode and equals call its methods directly.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
