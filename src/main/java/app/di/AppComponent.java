/*
 * Acts as the application-wide Hilt component. It owns one provider per app dependency and hands
 * out builders for the retained-activity and service components, each created around this same
 * instance. The constructor fills the provider fields with ObjectFormat.lazyProvider(this, id) for
 * ids 0 to 42, using each id once, except id 18, which goes through SingleCheck. Other code
 * reaches a dependency by reading one of these public fields, calling get and casting the result,
 * as ModuleFactory and ProviderFactory do. createClientConfig builds a fresh object on every call
 * instead of going through a provider.
 */
package app.di;

import android.app.Service;

import app.network.calls.ProxyApi;
import app.proxydata.ProxyRepository;
import app.util.ObjectFormat;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Collections;
import java.util.Set;

/**
 * Implementing these entry-point interfaces lets Hilt's internal managers cast this component to
 * each of them and call the matching method: the Fragment context flag set, the retained-component
 * builder and the service-component builder.
 */
public final class AppComponent implements AppInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
   /**
    * Holds this same object so the anonymous builders below can pass the outer component to
    * ModuleComponent and ServiceComponent; inside those classes a bare this would mean the
    * builder.
    */
   public final AppComponent appComponent;
   /**
    * ProviderFactory passes this to ApplicationContextModule_ProvideContextFactory.provideContext
    * to get the Context handed to some view models.
    */
   public final ApplicationContextModule app;
   /**
    * Ids are not handed out in declaration order: preferencesProvider gets 0 and
    * connectionConfigProvider gets 1. Find a dependency by the id passed in the constructor, not
    * by the field's position.
    */
   public final Provider connectionConfigProvider;
   public final Provider networkQueueProvider;
   public final Provider parserConfigProvider;
   public final Provider schemeProvider;
   public final Provider authInterceptProvider;
   public final Provider worker;
   public final Provider preferencesProvider;
   public final Provider userInfoSourceProvider;
   public final Provider userInfoRepositoryProvider;
   public final Provider apiServiceProvider;
   public final Provider networkConfigProvider;
   /**
    * Every shown caller casts this provider's result to ProxyApi and then wraps it in a
    * ProxyRepository with an int argument, as createClientConfig and ModuleFactory's helpers do.
    */
   public final Provider proxyRepositoryProvider;
   public final Provider deviceSourceProvider;
   public final Provider pingSourceProvider;
   public final Provider ipInfoSourceProvider;
   public final Provider sessionStoreProvider;
   /**
    * Unlike the other fields, this one wraps a SwitchingProvider for id 18 in Dagger's
    * SingleCheck. SingleCheck keeps the first object the wrapped provider returns and gives it
    * back on later get calls.
    */
   public final Provider userCacheProvider;
   public final Provider eventBusProvider;
   public final Provider databaseHandleProvider;
   public final Provider contextHolderProvider;
   public final Provider vpnConfigProvider;
   public final Provider vpnStateProvider;
   public final Provider vpnServiceProvider;
   public final Provider vpnSessionManagerProvider;
   public final Provider configSourceProvider;
   public final Provider flagRepositoryProvider;
   public final Provider preferredListSourceProvider;
   public final Provider tagListSourceProvider;
   public final Provider stringListRepositoryProvider;
   public final Provider updateApiProvider;
   public final Provider updateStoreProvider;
   public final Provider updateSourceProvider;
   public final Provider updateCheckerProvider;
   public final Provider updateDownloadProvider;
   public final Provider updateRepositoryProvider;
   public final Provider commonStringSourceProvider;
   public final Provider commonStringRepositoryProvider;
   public final Provider stringListApiProvider;
   public final Provider stringListStoreProvider;
   public final Provider stringListSourceProvider;
   public final Provider proxyStateRepositoryProvider;
   public final Provider installedAppsRepositoryProvider;
   public final Provider proxySettingsRepositoryProvider;

   /**
    * Every provider is created with this, which ties it to this component instance. The fields are
    * final, so each must be set exactly once here.
    */
   public AppComponent(ApplicationContextModule app) {
      this.appComponent = this;
      this.app = app;
      // Every call in this constructor passes this plus an id, so only the id distinguishes one
      // provider from another; keep each id unique when adding a field.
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
      // Id 18 alone is built from a SwitchingProvider wrapped by SingleCheck, not through the shared
      // lazyProvider helper. Keep that form when editing it.
      this.userCacheProvider = SingleCheck.provider(new SwitchingProvider(this, 18));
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
    * Builds a new variant-1 ProxyRepository over the shared proxy API provider on every call.
    * ProviderFactory case 8 depends on it.
    */
   public final ProxyRepository createClientConfig() {
      // The cast assumes the provider's object implements ProxyApi. The int 1 sets this repository
      // apart from the ones ModuleFactory and ProviderFactory build with 0, 2, 3, 6, 7, 8, 9 and
      // 12.
      return new ProxyRepository((ProxyApi) this.proxyRepositoryProvider.get(), 1);
   }

   /**
    * An empty set gives Hilt no value for this flag, so its default Fragment.getContext behaviour
    * applies.
    */
   @Override
   public final Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
   }

   /**
    * Each build call makes a new ModuleComponent over this application component. The
    * SavedStateHandleHolder passed in is not stored, so the built component gets nothing from it.
    */
   @Override
   public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder() {
         @Override
         public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // Returning the same builder lets Hilt chain savedStateHandleHolder(...).build() on
            // it.
            return this;
         }

         @Override
         public ModuleComponent build() {
            return new ModuleComponent(appComponent);
         }
      };
   }

   /**
    * Follows the same pattern as the retained builder: the Service argument is discarded, and each
    * build returns a new ServiceComponent that shares this component.
    */
   @Override
   public final ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder() {
         @Override
         public ServiceComponentBuilder service(Service service) {
            return this;
         }

         @Override
         public ServiceComponent build() {
            return new ServiceComponent(appComponent);
         }
      };
   }
}
