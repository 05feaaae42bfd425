/*
 * Supplies, by index, the pieces ConnectFragment needs to build view models. Index 0 gives the
 * host activity's ViewModelStore, 1 its default creation extras, 2 its default factory, and any
 * other index the fragment itself. Indexes 0 to 2 call requireActivity, which throws
 * IllegalStateException before the fragment is attached.
 */
package app.connect2;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateProvider extends Lambda implements Function0 {
    public final int index;
    public final ConnectFragment owner;

    public StateProvider(ConnectFragment owner, int index) {
        super(0);
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                store.getClass();
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.owner.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.owner;
        }
    }
}
