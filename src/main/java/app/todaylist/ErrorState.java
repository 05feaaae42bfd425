/*
 * Failure state of an item load that carries the UIMessage to show. Equality and hash follow the
 * message, so two errors with equal messages count as the same state.
 */
package app.todaylist;

import androidx.annotation.Nullable;

import com.brarerex.android.domain.model.UIMessage;

public final class ErrorState extends ItemsState {
    public final UIMessage message;

    public ErrorState(UIMessage message) {
        this.message = message;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState it = (ErrorState)obj;
        if(!message.equals(it.message))
            return false;
        return true;
    }
    @Override public int hashCode() {
        return message.hashCode();
    }
    @Override public String toString() {
        return "Error(message=" + message + ")";
    }
}
