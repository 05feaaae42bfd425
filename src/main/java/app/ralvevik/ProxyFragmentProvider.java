package app.ralvevik;

import com.brarerex.android.client.screen.proxy.ProxyFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Activity-scoped pieces for ProxyFragment's view models: kinds 0 to 2 (ProxyViewModel) and 3 to 5
 * (ProxySettingsViewModel) give the store, the creation extras and the factory in that order.
 */
public final class ProxyFragmentProvider extends Lambda implements Function0 {
    public final int kind;
    public final ProxyFragment fragment;

    public ProxyFragmentProvider(ProxyFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
