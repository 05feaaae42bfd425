/*
 * Fragment-level Hilt component implementing the injector interface of each fragment listed in its
 * declaration, plus the fragment view-model entry point. It holds only the AppComponentImpl it was
 * built from. Fragments therefore use the same view-model key set and SessionProvider construction
 * as their activity.
 */
package app.di;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public final class ScopedComponent implements app.connect.ConnectFragmentInjector, app.misc.MiscFragmentInjector, app.filter.lambda.MainFragmentInjector,
        forceupdate.ListFragmentInjector, app.login.DetailFragmentInjector,
        app.connect2.HostFragmentInjector, app.connect2.TabFragmentInjector, app.connect2.PageFragmentInjector, app.connect2.DialogFragmentInjector,
        app.connect2.SheetFragmentInjector, app.proxy.ui.OverviewFragmentInjector, app.proxy.ui.PickerFragmentInjector, app.proxy2.OptionsFragmentInjector,
        app.proxy.settings.InfoFragmentInjector, app.proxy.settings.EditFragmentInjector, app.auth.sync.StatusFragmentInjector, app.braririx.SearchFragmentInjector,
        app.ui.settings.ResultFragmentInjector, splash.SummaryFragmentInjector, app.todaylist.PreviewFragmentInjector, twofa.EntryFragmentInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent {
    public final AppComponentImpl component;

    public ScopedComponent(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates rather than building its own map, so the view-model key list lives only in
        // AppComponentImpl and needs no second copy here.
        return this.component.getHiltInternalFactoryFactory();
    }
}
