/*
 * Resolves, on invoke, the object a view-model lookup is scoped to, picked by kind from nineteen
 * cases. Some kinds return the held fragment directly, some call another provider and cast its
 * result, and kinds 2 and 16 delegate to a nested instance of this class, forming chains that end
 * at one of the other cases.
 */
package app.filter.lambda;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.u0;

import app.connect2.QuickConnectDialog;
import app.connect2.ReconnectDirectDialog;
import app.connect2.StateProvider;
import app.connect2.SwitchIpDialog;
import app.connect2.SwitchIpBrariRixDialog;
import app.login.LoginFragmentProvider;
import app.proxy.ui.StoreSupplier;
import app.braririx.BrariRixViewModelProvider;
import app.proxy2.ViewModelSource;
import app.proxy.settings.SelectCountryDialogProvider;
import app.ui.settings.FragmentOwnerLookup;
import app.auth.sync.SplitTunnelViewModelProvider;

import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.splash.SplashFragment;

import twofa.FragmentStoreProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DependencyProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object source;

    public DependencyProvider(int kind, Object obj) {
        // Arity 0 matches Function0: invoke takes no arguments.
        super(0);
        this.kind = kind;
        this.source = obj;
    }


    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The casts throw ClassCastException if the delegate's result is not a
                // ViewModelStoreOwner; nothing here checks it first.
                return (ViewModelStoreOwner) ((DialogViewModelProvider) source).invoke();

            case 1:
                return (ForceUpdateBottomSheet) source;

            case 2:
                // Recursive: the nested provider's own kind decides the result.
                return (ViewModelStoreOwner) ((DependencyProvider) source).invoke();

            case 3:
                return (ViewModelStoreOwner) ((LoginFragmentProvider) source).invoke();

            // Cases 4 to 7 take the dialog held by the wrapper and return its parent fragment;
            // requireParentFragment throws IllegalStateException when the dialog is not nested in
            // a fragment.
            case 4:
                return ((QuickConnectDialog) ((u0) source).p).requireParentFragment();

            case 5:
                return ((ReconnectDirectDialog) ((u0) source).p).requireParentFragment();

            case 6:
                return ((SwitchIpDialog) ((u0) source).p).requireParentFragment();

            case 7:
                return ((SwitchIpBrariRixDialog) ((u0) source).p).requireParentFragment();

            case 8:
                return (ViewModelStoreOwner) ((StateProvider) source).invoke();

            case 9:
                return (ViewModelStoreOwner) ((StoreSupplier) source).invoke();

            case 10:
                return (ViewModelStoreOwner) ((ViewModelSource) source).invoke();

            case 11:
                return (ViewModelStoreOwner) ((SelectCountryDialogProvider) source).invoke();
            case 12:
                return (ViewModelStoreOwner) ((SplitTunnelViewModelProvider) source).invoke();
            case 13:
                return (ViewModelStoreOwner) ((BrariRixViewModelProvider) source).invoke();

            case 14:
                return (ViewModelStoreOwner) ((FragmentOwnerLookup) source).invoke();
            case 15:
                // Like case 1, the held fragment is itself the owner.
                return ((SplashFragment) source);

            case 16:
                return (ViewModelStoreOwner) ((DependencyProvider) source).invoke();

            case 17:
                return (ViewModelStoreOwner) ((app.todaylist.ViewModelSource) source).invoke();

            case 18:
            // Kind 18 and every unlisted kind share this branch.
            default:
                return (ViewModelStoreOwner) ((FragmentStoreProvider) source).invoke();
        }
    }
}
