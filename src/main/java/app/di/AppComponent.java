package app.di;

import app.proxydata.ConnectInfoSource;
import app.proxydata.ProxyRepository;
import app.util.ObjectFormat;
import b1.p_2;

/**
 * Root component: holds one provider per dependency, each tied to a numeric id and back to this
 * instance. Providers reach each other through these public fields, so a field must be assigned
 * before any provider that reads it is asked for a value.
 */
public final class AppComponent implements AppInjector, p9.a_2, s9.c_2, s9.i, u9.a_2 {
   public final AppComponent appComponent;
   public final p_2 app;
   public final v9.c_2 connectionConfigProvider;
   public final v9.c_2 networkQueueProvider;
   public final v9.c_2 parserConfigProvider;
   public final v9.c_2 schemeProvider;
   public final v9.c_2 authInterceptProvider;
   public final v9.c_2 worker;
   public final v9.c_2 preferencesProvider;
   public final v9.c_2 userInfoSourceProvider;
   public final v9.c_2 userInfoRepositoryProvider;
   public final v9.c_2 apiServiceProvider;
   public final v9.c_2 networkConfigProvider;
   public final v9.c_2 proxyRepositoryProvider;
   public final v9.c_2 deviceSourceProvider;
   public final v9.c_2 pingSourceProvider;
   public final v9.c_2 ipInfoSourceProvider;
   public final v9.c_2 sessionStoreProvider;
   public final v9.c_2 userCacheProvider;
   public final v9.c_2 eventBusProvider;
   public final v9.c_2 databaseHandleProvider;
   public final v9.c_2 contextHolderProvider;
   public final v9.c_2 vpnConfigProvider;
   public final v9.c_2 vpnStateProvider;
   public final v9.c_2 vpnServiceProvider;
   public final v9.c_2 vpnSessionManagerProvider;
   public final v9.c_2 configSourceProvider;
   public final v9.c_2 flagRepositoryProvider;
   public final v9.c_2 preferredListSourceProvider;
   public final v9.c_2 tagListSourceProvider;
   public final v9.c_2 stringListRepositoryProvider;
   public final v9.c_2 updateApiProvider;
   public final v9.c_2 updateStoreProvider;
   public final v9.c_2 updateSourceProvider;
   public final v9.c_2 updateCheckerProvider;
   public final v9.c_2 updateDownloadProvider;
   public final v9.c_2 updateRepositoryProvider;
   public final v9.c_2 commonStringSourceProvider;
   public final v9.c_2 commonStringRepositoryProvider;
   public final v9.c_2 stringListApiProvider;
   public final v9.c_2 stringListStoreProvider;
   public final v9.c_2 stringListSourceProvider;
   public final v9.c_2 proxyStateRepositoryProvider;
   public final v9.c_2 installedAppsRepositoryProvider;
   public final v9.c_2 proxySettingsRepositoryProvider;

   /**
    * Ids 0 to 42 are each used exactly once, but they are not assigned in id order. This
    * constructor only wires providers and resolves none. No get() may run here, because later
    * fields would still be null.
    */
   public AppComponent(p_2 app) {
      // Self-reference, so code holding the component can pass it on as is.
      this.appComponent = this;
      this.app = app;
      this.connectionConfigProvider = ObjectFormat.lazyProvider(this, 1);
      this.networkQueueProvider = ObjectFormat.lazyProvider(this, 5);
      this.parserConfigProvider = ObjectFormat.lazyProvider(this, 6);
      this.schemeProvider = ObjectFormat.lazyProvider(this, 4);
      this.authInterceptProvider = ObjectFormat.lazyProvider(this, 3);
      this.worker = ObjectFormat.lazyProvider(this, 2);
      this.preferencesProvider = ObjectFormat.lazyProvider(this, 0);
      this.userInfoSourceProvider = ObjectFormat.lazyProvider(this, 9);
      this.userInfoRepositoryProvider = ObjectFormat.lazyProvider(this, 8);
      this.apiServiceProvider = ObjectFormat.lazyProvider(this, 10);
      this.networkConfigProvider = ObjectFormat.lazyProvider(this, 7);
      this.proxyRepositoryProvider = ObjectFormat.lazyProvider(this, 11);
      this.deviceSourceProvider = ObjectFormat.lazyProvider(this, 12);
      this.pingSourceProvider = ObjectFormat.lazyProvider(this, 13);
      this.ipInfoSourceProvider = ObjectFormat.lazyProvider(this, 14);
      this.sessionStoreProvider = ObjectFormat.lazyProvider(this, 16);
      // Id 18 alone is built from a SwitchingProvider wrapped by v9.a_2.a, not through the shared
      // lazyProvider helper. Keep that form when editing it.
      this.userCacheProvider = v9.a_2.a(new SwitchingProvider(this, 18));
      this.eventBusProvider = ObjectFormat.lazyProvider(this, 20);
      this.databaseHandleProvider = ObjectFormat.lazyProvider(this, 21);
      this.contextHolderProvider = ObjectFormat.lazyProvider(this, 19);
      this.vpnConfigProvider = ObjectFormat.lazyProvider(this, 17);
      this.vpnStateProvider = ObjectFormat.lazyProvider(this, 22);
      this.vpnServiceProvider = ObjectFormat.lazyProvider(this, 23);
      this.vpnSessionManagerProvider = ObjectFormat.lazyProvider(this, 15);
      this.configSourceProvider = ObjectFormat.lazyProvider(this, 24);
      this.flagRepositoryProvider = ObjectFormat.lazyProvider(this, 25);
      this.preferredListSourceProvider = ObjectFormat.lazyProvider(this, 26);
      this.tagListSourceProvider = ObjectFormat.lazyProvider(this, 27);
      this.stringListRepositoryProvider = ObjectFormat.lazyProvider(this, 28);
      this.updateApiProvider = ObjectFormat.lazyProvider(this, 32);
      this.updateStoreProvider = ObjectFormat.lazyProvider(this, 31);
      this.updateSourceProvider = ObjectFormat.lazyProvider(this, 30);
      this.updateCheckerProvider = ObjectFormat.lazyProvider(this, 29);
      this.updateDownloadProvider = ObjectFormat.lazyProvider(this, 34);
      this.updateRepositoryProvider = ObjectFormat.lazyProvider(this, 33);
      this.commonStringSourceProvider = ObjectFormat.lazyProvider(this, 36);
      this.commonStringRepositoryProvider = ObjectFormat.lazyProvider(this, 35);
      this.stringListApiProvider = ObjectFormat.lazyProvider(this, 39);
      this.stringListStoreProvider = ObjectFormat.lazyProvider(this, 38);
      this.stringListSourceProvider = ObjectFormat.lazyProvider(this, 37);
      this.proxyStateRepositoryProvider = ObjectFormat.lazyProvider(this, 40);
      this.installedAppsRepositoryProvider = ObjectFormat.lazyProvider(this, 41);
      this.proxySettingsRepositoryProvider = ObjectFormat.lazyProvider(this, 42);
   }

   /**
    * Builds a new variant-1 ConnectInfoSource over the shared proxy repository provider on every
    * call. ProviderFactory case 8 depends on it.
    */
   public final ConnectInfoSource createClientConfig() {
      return new ConnectInfoSource((ProxyRepository) this.proxyRepositoryProvider.get(), 1);
   }
}
