package app.filter.lambda;

import androidx.lifecycle.g1_2;
import androidx.lifecycle.u0;

import app.connect2.QuickConnectDialog;
import app.connect2.ReconnectDirectDialog;
import app.connect2.StateProvider;
import app.connect2.SwitchIpDialog;
import app.connect2.SwitchIpBrariRixDialog;
import app.login.LoginFragmentProvider;
import app.proxy.ui.StoreSupplier;
import app.braririx.BrariRixViewModelProvider;
import proxylist.ViewModelSource;
import app.proxy.settings.SelectCountryDialogProvider;
import app.ui.settings.FragmentOwnerLookup;
import app.auth.sync.SplitTunnelViewModelProvider;
import todaylist.TodayListViewModelSource;

import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.splash.SplashFragment;

import crashlytics.session.MultiModeAdapter;
import twofa.FragmentStoreProvider;

import java.io.File;

/**
 * Kind decides the source's type and how the value is obtained. A wrong pairing of kind and source
 * fails with ClassCastException on the first call.
 */
public final class DependencyProvider extends na.l_2 implements ma.a_2 {
    public final int kind;
    public final Object source;

    public DependencyProvider(int kind, Object obj) {
        super(0);
        this.kind = kind;
        this.source = obj;
    }


    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return (g1_2) ((DialogViewModelProvider) source).a();

            case 1:
                return (ForceUpdateBottomSheet) source;

            case 2:
                // Delegates to another provider of this class. The chain ends only at an inner
                // kind other than 2 or 16.
                return (g1_2) ((DependencyProvider) source).a();

            case 3:
                return (g1_2) ((LoginFragmentProvider) source).a();

            case 4:
                return ((QuickConnectDialog) ((u0) source).p).R();

            case 5:
                return ((ReconnectDirectDialog) ((u0) source).p).R();

            case 6:
                return ((SwitchIpDialog) ((u0) source).p).R();

            case 7:
                return ((SwitchIpBrariRixDialog) ((u0) source).p).R();

            case 8:
                return (g1_2) ((StateProvider) source).a();

            case 9:
                return (g1_2) ((StoreSupplier) source).a();

            case 10:
                return (g1_2) ((ViewModelSource) source).a();

            case 11:
                return (g1_2) ((SelectCountryDialogProvider) source).a();
            case 12:
                return (g1_2) ((SplitTunnelViewModelProvider) source).a();
            case 13:
                return (g1_2) ((BrariRixViewModelProvider) source).a();

            case 14:
                return (g1_2) ((FragmentOwnerLookup) source).a();
            case 15:
                return ((SplashFragment) source);

            case 16:
                return (g1_2) ((DependencyProvider) source).a();

            case 17:
                return (g1_2) ((TodayListViewModelSource) source).a();

            case 18:
                return (g1_2) ((FragmentStoreProvider) source).a();
            case 19:
                // The removal is guarded by v0.a0_2.e. The key is the absolute path, so a relative
                // File still matches its entry.
                Object lock = v0.a0_2.e;
                File file = (File) source;
                synchronized (lock) {
                    v0.a0_2.d.remove(file.getAbsolutePath());
                }
                return x9.y_2.a;
            case 20:
                ((ya.f0_2) source).b();
                return x9.y_2.a;
        }
        // Every kind above 20 lands here. The name's extension must be preferences_pb, otherwise
        // the error carries the file and the expected extension. If that call returns, null comes
        // back.
        File preferencesFile = (File) ((ScreenDependencyProvider) source).a();
        String name = preferencesFile.getName();
        File absoluteFile;
        if (va.k_2.T0(name, '.', "").equals("preferences_pb")) {
            absoluteFile = preferencesFile.getAbsoluteFile();
        } else {
            MultiModeAdapter.throwIllegalStateWithPair(preferencesFile, " does not match required extension for Preferences file: preferences_pb", "File extension for file: ");
            absoluteFile = null;
        }
        return absoluteFile;

    }
}
