/*
 * Supplies one of four values for a lazily resolved view model, chosen by caseIndex: the hosting
 * activity's ViewModelStore, its default creation extras, its default factory, or, for any other
 * index, the fragment itself.
 */
package app.braririx;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;

public final class BrariRixViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final BrariRixFragment this$0;

    public BrariRixViewModelProvider(BrariRixFragment brariRixFragment, int i) {
        super(0);
        this.caseIndex = i;
        this.this$0 = brariRixFragment;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 2 call requireActivity, so they throw IllegalStateException when the fragment
        // is not attached.
        switch (this.caseIndex) {
            case 0:
                ViewModelStore store = this.this$0.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            case 1:
                return this.this$0.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.this$0.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.this$0;
        }
    }
}
