package app.login;

import androidx.lifecycle.f1_2;

import com.brarerex.android.client.screen.login.LoginFragment;

import na.l_2;

/** Supplies parts of the fragment's host activity, or the fragment itself, depending on kind. */
public final class LoginFragmentProvider extends l_2 implements ma.a_2 {
    public final int kind;
    public final LoginFragment fragment;

    public LoginFragmentProvider(LoginFragment fragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = fragment;
    }

    /**
     * Kinds 0 to 2 read from the activity returned by P(); any other kind returns the fragment
     * itself.
     */
    @Override
    public final Object a() {
        int i = this.kind;
        LoginFragment fragment2 = this.fragment;
        switch (i) {
            case 0:
                f1_2 viewModelStore = fragment2.P().f();
                // getClass() makes a null view model store fail here rather than later.
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                return fragment2.P().e();
            case 2:
                return fragment2.P().d();
            default:
                return fragment2;
        }
    }
}
