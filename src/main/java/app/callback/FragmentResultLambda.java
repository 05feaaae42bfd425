package app.callback;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.connect.ProxyViewModel;
import app.connect2.ConnectFragment;
import app.proxy.settings.ProxySettingsFragment;

import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;

import com.brarerex.android.domain.model.ProxyItem;

/**
 * Fragment result listener whose kind picks the screen it answers for: 7 and 17 are the unfavourite
 * confirmations of ConnectFragment and BrariRixFragment, 12 the save confirmation of
 * ProxySettingsFragment. The target must be the fragment of that kind.
 */
public final class FragmentResultLambda implements FragmentResultListener {
    public final int kind;
    public final Object target;

    public FragmentResultLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {
        switch (this.kind) {
            case 7: {
                // The proxy kept while the dialog was open is toggled; nothing is pending otherwise.
                ProxyViewModel viewModel = ((ConnectFragment) this.target).getMainViewModel();
                ProxyItem pending = viewModel.pendingProxy;
                if (pending != null) {
                    viewModel.toggleFavorite(pending);
                }
                return;
            }
            case 17: {
                ProxyViewModel viewModel = ((BrariRixFragment) this.target).getFavoriteViewModel();
                ProxyItem pending = viewModel.pendingProxy;
                if (pending != null) {
                    viewModel.toggleFavorite(pending);
                }
                return;
            }
            default:
                // "Save" was confirmed, so the edited settings are written.
                ((ProxySettingsFragment) this.target).getViewModel().save();
                return;
        }
    }
}
