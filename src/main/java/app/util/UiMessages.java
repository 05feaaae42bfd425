/*
 * Converts between throwables, UI messages and display text.
 */
package app.util;

import android.content.Context;

import com.brarerex.android.domain.model.UIMessage;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import app.error.ErrorData;

public abstract class UiMessages {
    /**
     * Text gives its own string and TextRes is looked up in the context's resources; any other
     * UIMessage subtype throws NoWhenBranchMatchedException.
     */
    public static final String resolve(UIMessage uiMessage, Context context) {
        if (uiMessage instanceof UIMessage.Text) {
            return ((UIMessage.Text) uiMessage).getText();
        }
        if (uiMessage instanceof UIMessage.TextRes) {
            String string = context.getString(((UIMessage.TextRes) uiMessage).getResId());
            string.getClass();
            return string;
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Only an ErrorData's detail is used, trimmed; null, blank or non-ErrorData input falls back
     * to TextRes(fallbackResId), e.g. a detail of "  " trims to empty and gives the fallback.
     */
    public static final UIMessage toUiMessage(Throwable error, int fallbackResId) {
        error.getClass();
        String message = error instanceof ErrorData ? ((ErrorData) error).detail : null;
        String trimmed = message != null ? StringsKt.trim(message).toString() : null;
        if (trimmed != null && trimmed.length() > 0) {
            message = trimmed;
        } else {
            message = null;
        }
        return message != null ? new UIMessage.Text(message) : new UIMessage.TextRes(fallbackResId);
    }
}
