/*
 * Lazy supplier for view model lookup. Kinds 0, 1 and 2 return the host activity's ViewModelStore,
 * default creation extras and default factory, which scopes a view model to the activity. Any
 * other kind returns the fragment itself.
 */
package app.login;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.login.LoginFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies parts of the fragment's host activity, or the fragment itself, depending on kind. */
public final class LoginFragmentProvider extends Lambda implements Function0 {
    public final int kind;
    public final LoginFragment fragment;

    public LoginFragmentProvider(LoginFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        LoginFragment fragment2 = this.fragment;
        switch (i) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke for kinds 0 to 2 must run after attach.
                ViewModelStore viewModelStore = fragment2.requireActivity().getViewModelStore();
                // Null-checks the store before it is returned.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                return fragment2.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment2.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return fragment2;
        }
    }
}
