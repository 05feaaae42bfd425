/*
 * Function0 over a TwoFAFragment whose kind selects the result. Kind 0 gives the host activity's
 * ViewModelStore, kind 1 its default creation extras, kind 2 its default ViewModel factory, and
 * any other kind the fragment itself. Kinds 0 to 2 call requireActivity, so they throw
 * IllegalStateException while the fragment is not attached to an activity.
 */
package twofa;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

public final class FragmentStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final TwoFAFragment fragment;

    public FragmentStoreProvider(TwoFAFragment twoFAFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = twoFAFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                viewModelStore.getClass();
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
