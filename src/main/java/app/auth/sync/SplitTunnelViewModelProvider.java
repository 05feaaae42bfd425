/*
 * Lazily supplies ViewModel plumbing for a SplitTunnelFragment, taken from its host activity. Kind
 * 0 gives the activity's ViewModelStore, 1 its default creation extras, and 2 its default factory,
 * and any other kind returns the fragment itself. ViewModels obtained through kinds 0 to 2 are
 * therefore scoped to the activity, not the fragment.
 */
package app.auth.sync;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SplitTunnelViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final SplitTunnelFragment fragment;

    public SplitTunnelViewModelProvider(SplitTunnelFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore vs;
        switch (this.kind) {
            case 0:
                // requireActivity throws IllegalStateException if the fragment is not attached
                // when this is invoked.
                vs = fragment.requireActivity().getViewModelStore();
                vs.getClass();
                return vs;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                return this.fragment;
        }
    }
}
