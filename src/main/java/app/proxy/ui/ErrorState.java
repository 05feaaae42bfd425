/*
 * A list state carrying the UIMessage of a failed load. Equality and hash come from the message
 * alone, so a StateFlow already holding an equal error ignores a new one.
 */
package app.proxy.ui;

import com.brarerex.android.domain.model.UIMessage;

public final class ErrorState extends ListState {
    public final UIMessage message;

    public ErrorState(UIMessage obj) {
        this.message = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ErrorState && this.message.equals(((ErrorState) obj).message));
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Error(message=" + this.message + ")");
        return sb.toString();
    }
}
