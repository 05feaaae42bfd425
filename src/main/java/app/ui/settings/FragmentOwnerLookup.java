/*
 * Supplies, each time it is invoked, one of the pieces a view model lookup needs when it is scoped
 * to the host activity of the settings fragment: the store, the factory, the creation extras, or
 * the fragment itself. Each activity-backed case calls requireActivity, so invoking it before the
 * fragment is attached throws.
 */
package app.ui.settings;

import androidx.lifecycle.ViewModelStore;

import com.brarerex.android.client.screen.settings.SettingsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerLookup extends Lambda implements Function0 {
    // 0 supplies the activity's view model store, 1 its factory, 2 its creation extras, any other value the fragment.
    public final int type;
    public final SettingsFragment fragment;

    public FragmentOwnerLookup(SettingsFragment settingsFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        SettingsFragment settingsFragment = this.fragment;
        switch (i) {
            case 1:
                return settingsFragment.requireActivity().getDefaultViewModelProviderFactory();
            case 2:
                return settingsFragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                // Types other than 0, 1 and 2 all fall here and return the fragment itself, not an
                // activity-scoped object.
                return settingsFragment;
            case 0:
                ViewModelStore viewModelStore = settingsFragment.requireActivity().getViewModelStore();
                return viewModelStore;
        }
    }
}
