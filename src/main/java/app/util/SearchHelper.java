package app.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleCoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Search field helpers of the proxy list screens.
 */
public final class SearchHelper {
    private SearchHelper() {
    }

    /**
     * The IME search action: the keyboard goes away and the field gives up focus. The search itself
     * runs from the text watcher.
     */
    public static void onSearchAction(Fragment fragment, Context context, EditText editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /**
     * Hands each edit of the field to onText through a LaunchingTextWatcher in scope; a newer edit
     * cancels the job started for the previous one.
     */
    public static void observeTextChanges(EditText editText, LifecycleCoroutineScope scope, Function1 onText) {
        editText.addTextChangedListener(new LaunchingTextWatcher(new Ref.ObjectRef(), scope, onText));
    }
}
