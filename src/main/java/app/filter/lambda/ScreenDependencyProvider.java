/*
 * Acts as a zero-argument supplier whose result depends on kind. Kinds 0 to 16 return a
 * ViewModelProvider.Factory: the Lazy in source is resolved to a ViewModelStoreOwner, and its own
 * default factory is used when it implements HasDefaultViewModelProviderFactory and gives a
 * non-null one; otherwise the default factory of the screen held in context is used. Kind 17 and
 * every other value open shared preferences on context as a Context, using source as the name.
 * Nothing is cached, so each invoke repeats the lookup, and each kind fixes the types that context
 * and source must have.
 */
package app.filter.lambda;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.force_update.ForceUpdateBottomSheet;
import com.brarerex.android.client.screen.login.LoginFragment;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;
import com.brarerex.android.client.screen.proxy_hub.BrariRixFragment;
import com.brarerex.android.client.screen.settings.SettingsFragment;
import com.brarerex.android.client.screen.splash.SplashFragment;
import com.brarerex.android.client.screen.today_list.TodayListFragment;
import com.brarerex.android.client.screen.two_fa.TwoFAFragment;

import app.connect2.ConnectFragment;
import app.connect2.QuickConnectDialog;
import app.connect2.ReconnectDirectDialog;
import app.connect2.SwitchIpDialog;
import app.connect2.SwitchIpBrariRixDialog;
import app.proxy.ui.FavoriteListFragment;
import app.proxy2.ProxyListFragment;

/**
 * Supplies a screen's view model factory (kinds 0-16) or shared preferences (other kinds).
 */
public final class ScreenDependencyProvider extends Lambda implements Function0 {
    /**
     * Kinds 0 to 16 each name one screen class that context must be. Kind 17 and any other value
     * read shared preferences.
     */
    public final int kind;
    /**
     * For kinds 0 to 16 it must be the screen class that kind names, and its factory is used only
     * as the fallback; for any other kind it must be a Context.
     */
    public final Object context;
    /**
     * Its type depends on kind. For 0 to 16 it is a Lazy whose value is a ViewModelStoreOwner.
     * For 17 and any other kind it is the preferences name as a String.
     */
    public final Object source;

    /**
     * No argument is checked here; a context or source of the wrong type fails with
     * ClassCastException only when invoke runs the matching branch.
     */
    public ScreenDependencyProvider(Object context, int kind, Object source) {
        super(0);
        this.kind = kind;
        this.context = context;
        this.source = source;
    }

    /**
     * Returns a ViewModelProvider.Factory for kinds 0 to 16 and a SharedPreferences for the rest,
     * so a caller must cast according to the kind it built.
     */
    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:
                // The Lazy is resolved on each call, so the owner need not exist when this
                // supplier is built.
                ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                // A null owner fails the instanceof test, so it reaches the fallback just like an
                // owner without the interface.
                HasDefaultViewModelProviderFactory hasExtras = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                // If the owner's getter returns a null factory, the code also falls through to the
                // screen's factory.
                ViewModelProvider.Factory factory = hasExtras != null ? hasExtras.getDefaultViewModelProviderFactory() : null;
                // The owner's factory wins when present; kind 0 falls back to the
                // FilterSelectDialog in context.
                if (factory != null) {
                    return factory;
                }
                return ((FilterSelectDialog) this.context).getDefaultViewModelProviderFactory();
            case 1:
                // Kind 1 repeats the kind 0 steps; only the fallback screen, a
                // ForceUpdateBottomSheet, differs.
                ViewModelStoreOwner storeOwner2 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras2 = storeOwner2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner2 : null;
                ViewModelProvider.Factory factory2 = hasExtras2 != null ? hasExtras2.getDefaultViewModelProviderFactory() : null;
                if (factory2 != null) {
                    return factory2;
                }
                return ((ForceUpdateBottomSheet) this.context).getDefaultViewModelProviderFactory();
            case 2:
                // Kind 2 falls back to a LoginFragment. The context cast comes last, so a context
                // of another type throws only when the owner gave no factory.
                ViewModelStoreOwner storeOwner3 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras3 = storeOwner3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner3 : null;
                ViewModelProvider.Factory factory3 = hasExtras3 != null ? hasExtras3.getDefaultViewModelProviderFactory() : null;
                if (factory3 != null) {
                    return factory3;
                }
                return ((LoginFragment) this.context).getDefaultViewModelProviderFactory();
            case 3:
                // Kind 3 uses the QuickConnectDialog in context as its fallback.
                ViewModelStoreOwner storeOwner4 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras4 = storeOwner4 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner4 : null;
                ViewModelProvider.Factory factory4 = hasExtras4 != null ? hasExtras4.getDefaultViewModelProviderFactory() : null;
                if (factory4 != null) {
                    return factory4;
                }
                return ((QuickConnectDialog) this.context).getDefaultViewModelProviderFactory();
            case 4:
                // Kind 4 pairs with ReconnectDirectDialog. Here, as in every factory kind, source
                // must hold a Lazy, or this line throws before any fallback is tried.
                ViewModelStoreOwner storeOwner5 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras5 = storeOwner5 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner5 : null;
                ViewModelProvider.Factory factory5 = hasExtras5 != null ? hasExtras5.getDefaultViewModelProviderFactory() : null;
                if (factory5 != null) {
                    return factory5;
                }
                return ((ReconnectDirectDialog) this.context).getDefaultViewModelProviderFactory();
            case 5:
                // Kind 5 falls back to a SwitchIpDialog.
                ViewModelStoreOwner storeOwner6 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras6 = storeOwner6 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner6 : null;
                ViewModelProvider.Factory factory6 = hasExtras6 != null ? hasExtras6.getDefaultViewModelProviderFactory() : null;
                if (factory6 != null) {
                    return factory6;
                }
                return ((SwitchIpDialog) this.context).getDefaultViewModelProviderFactory();
            case 6:
                // Kind 6 falls back to a SwitchIpBrariRixDialog.
                ViewModelStoreOwner storeOwner7 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras7 = storeOwner7 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner7 : null;
                ViewModelProvider.Factory factory7 = hasExtras7 != null ? hasExtras7.getDefaultViewModelProviderFactory() : null;
                if (factory7 != null) {
                    return factory7;
                }
                return ((SwitchIpBrariRixDialog) this.context).getDefaultViewModelProviderFactory();
            case 7:
                // Kind 7 falls back to a ConnectFragment.
                ViewModelStoreOwner storeOwner8 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras8 = storeOwner8 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner8 : null;
                ViewModelProvider.Factory factory8 = hasExtras8 != null ? hasExtras8.getDefaultViewModelProviderFactory() : null;
                if (factory8 != null) {
                    return factory8;
                }
                return ((ConnectFragment) this.context).getDefaultViewModelProviderFactory();
            case 8:
                // Kind 8 falls back to a FavoriteListFragment.
                ViewModelStoreOwner storeOwner9 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras9 = storeOwner9 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner9 : null;
                ViewModelProvider.Factory factory9 = hasExtras9 != null ? hasExtras9.getDefaultViewModelProviderFactory() : null;
                if (factory9 != null) {
                    return factory9;
                }
                return ((FavoriteListFragment) this.context).getDefaultViewModelProviderFactory();
            case 9:
                // Kind 9 falls back to a ProxyListFragment.
                ViewModelStoreOwner storeOwner10 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras10 = storeOwner10 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner10 : null;
                ViewModelProvider.Factory factory10 = hasExtras10 != null ? hasExtras10.getDefaultViewModelProviderFactory() : null;
                if (factory10 != null) {
                    return factory10;
                }
                return ((ProxyListFragment) this.context).getDefaultViewModelProviderFactory();
            case 10:
                // Kind 10 falls back to a SelectCountryDialog.
                ViewModelStoreOwner storeOwner11 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras11 = storeOwner11 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner11 : null;
                ViewModelProvider.Factory factory11 = hasExtras11 != null ? hasExtras11.getDefaultViewModelProviderFactory() : null;
                if (factory11 != null) {
                    return factory11;
                }
                return ((SelectCountryDialog) this.context).getDefaultViewModelProviderFactory();
            case 11:
                // Kind 11 falls back to a SplitTunnelFragment.
                ViewModelStoreOwner storeOwner12 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras12 = storeOwner12 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner12 : null;
                ViewModelProvider.Factory factory12 = hasExtras12 != null ? hasExtras12.getDefaultViewModelProviderFactory() : null;
                if (factory12 != null) {
                    return factory12;
                }
                return ((SplitTunnelFragment) this.context).getDefaultViewModelProviderFactory();
            case 12:
                // Kind 12 falls back to a BrariRixFragment.
                ViewModelStoreOwner storeOwner13 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras13 = storeOwner13 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner13 : null;
                ViewModelProvider.Factory factory13 = hasExtras13 != null ? hasExtras13.getDefaultViewModelProviderFactory() : null;
                if (factory13 != null) {
                    return factory13;
                }
                return ((BrariRixFragment) this.context).getDefaultViewModelProviderFactory();
            case 13:
                // Kind 13 falls back to a SettingsFragment.
                ViewModelStoreOwner storeOwner14 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras14 = storeOwner14 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner14 : null;
                ViewModelProvider.Factory factory14 = hasExtras14 != null ? hasExtras14.getDefaultViewModelProviderFactory() : null;
                if (factory14 != null) {
                    return factory14;
                }
                return ((SettingsFragment) this.context).getDefaultViewModelProviderFactory();
            case 14:
                // Kind 14 falls back to a SplashFragment.
                ViewModelStoreOwner storeOwner15 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras15 = storeOwner15 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner15 : null;
                ViewModelProvider.Factory factory15 = hasExtras15 != null ? hasExtras15.getDefaultViewModelProviderFactory() : null;
                if (factory15 != null) {
                    return factory15;
                }
                return ((SplashFragment) this.context).getDefaultViewModelProviderFactory();
            case 15:
                // Kind 15 falls back to a TodayListFragment.
                ViewModelStoreOwner storeOwner16 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras16 = storeOwner16 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner16 : null;
                ViewModelProvider.Factory factory16 = hasExtras16 != null ? hasExtras16.getDefaultViewModelProviderFactory() : null;
                if (factory16 != null) {
                    return factory16;
                }
                return ((TodayListFragment) this.context).getDefaultViewModelProviderFactory();
            case 16:
                // Kind 16, the last factory kind, falls back to a TwoFAFragment; kind 17 and any
                // value above or below the range leave this path.
                ViewModelStoreOwner storeOwner17 = (ViewModelStoreOwner) ((Lazy) this.source).getValue();
                HasDefaultViewModelProviderFactory hasExtras17 = storeOwner17 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner17 : null;
                ViewModelProvider.Factory factory17 = hasExtras17 != null ? hasExtras17.getDefaultViewModelProviderFactory() : null;
                if (factory17 != null) {
                    return factory17;
                }
                return ((TwoFAFragment) this.context).getDefaultViewModelProviderFactory();
            case 17:
            default:
                // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to this app.
                // Negative kinds and kinds above 17 land here too, so source must be a String and
                // context a Context.
                SharedPreferences sharedPreferences = ((Context) this.context).getSharedPreferences((String) this.source, 0);
                return sharedPreferences;
        }
    }
}
