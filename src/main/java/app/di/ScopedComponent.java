package app.di;

import dagger.hilt.internal.GeneratedComponent;

/**
 * One component implements every fragment injector listed, all backed by the same
 * AppComponentImpl.
 */
public final class ScopedComponent implements app.connect.ConnectFragmentInjector, app.misc.MiscFragmentInjector, app.filter.lambda.MainFragmentInjector,
        forceupdate.ListFragmentInjector, app.login.DetailFragmentInjector, com.brarerex.android.client.login.LoginFragmentInjector,
        app.connect2.HostFragmentInjector, app.connect2.TabFragmentInjector, app.connect2.PageFragmentInjector, app.connect2.DialogFragmentInjector,
        app.connect2.SheetFragmentInjector, app.proxy.ui.OverviewFragmentInjector, app.proxy.ui.PickerFragmentInjector, app.proxy2.OptionsFragmentInjector,
        app.proxy.settings.InfoFragmentInjector, app.proxy.settings.EditFragmentInjector, app.auth.sync.StatusFragmentInjector, app.braririx.SearchFragmentInjector,
        app.ui.settings.ResultFragmentInjector, splash.SummaryFragmentInjector, app.todaylist.PreviewFragmentInjector, twofa.EntryFragmentInjector,
        r9.b_2, GeneratedComponent {
    public final AppComponentImpl component;

    public ScopedComponent(AppComponentImpl appComponentImpl) {
        this.component = appComponentImpl;
    }
}
