/*
 * A no-argument function that returns one of the hosting activity's view model pieces by kind.
 * Kinds 0 and 3 give its ViewModelStore, 1 and 4 its default creation extras, and 2 or any other
 * value its default factory.
 */
package app.container;

import com.brarerex.android.client.screen.container.ContainerFragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ContainerStoreProvider extends Lambda implements Function0 {
    public final ContainerFragment fragment;
    public final int kind;

    public ContainerStoreProvider(ContainerFragment containerFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = containerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this must be invoked only after attach.
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
