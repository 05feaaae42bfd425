/*
 * Serves as the view-model component. It builds fifteen ProviderFactory instances with indices 0
 * to 14, all sharing the application component and this object, and exposes them to Hilt through a
 * map keyed by view-model class name. When Hilt needs a view model, it looks up the class and
 * calls get on the matching factory. That factory then calls back into the helpers here and into
 * the component's providers for its dependencies. The helpers build a new object on every call.
 */
package app.di;

import app.flow.CombinedFlow;
import app.mapper.ServerMapper;
import app.network.calls.ProxyApi;
import app.proxydata.ProxyRepository;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import java.util.Collections;
import java.util.Map;

public final class ModuleFactory implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent, GeneratedComponent {
   public final AppComponent component;
   /**
    * What each factory builds is chosen by its index in ProviderFactory.get, not by its field
    * name; thirteenth_FACTORY carries index 13 and fourteenthFactory carries 14.
    */
   public final ProviderFactory firstFactory;
   public final ProviderFactory secondFactory;
   public final ProviderFactory thirdFactory;
   public final ProviderFactory fourthFactory;
   public final ProviderFactory fifthFactory;
   public final ProviderFactory sixthFactory;
   public final ProviderFactory seventhFactory;
   public final ProviderFactory eighthFactory;
   public final ProviderFactory ninthFactory;
   public final ProviderFactory tenthFactory;
   public final ProviderFactory eleventhFactory;
   public final ProviderFactory twelfthFactory;
   public final ProviderFactory thirteenthFactory;
   public final ProviderFactory thirteenth_FACTORY;
   public final ProviderFactory fourteenthFactory;

   public ModuleFactory(AppComponent component, ModuleComponent moduleComponent) {
      this.component = component;
      // Passing this lets each factory call createDefaultConfig, createAlternateConfig and
      // createCombinedFlow, and reach the component again through the component field.
      this.firstFactory = new ProviderFactory(component, this, 0);
      this.secondFactory = new ProviderFactory(component, this, 1);
      this.thirdFactory = new ProviderFactory(component, this, 2);
      this.fourthFactory = new ProviderFactory(component, this, 3);
      this.fifthFactory = new ProviderFactory(component, this, 4);
      this.sixthFactory = new ProviderFactory(component, this, 5);
      this.seventhFactory = new ProviderFactory(component, this, 6);
      this.eighthFactory = new ProviderFactory(component, this, 7);
      this.ninthFactory = new ProviderFactory(component, this, 8);
      this.tenthFactory = new ProviderFactory(component, this, 9);
      this.eleventhFactory = new ProviderFactory(component, this, 10);
      this.twelfthFactory = new ProviderFactory(component, this, 11);
      this.thirteenthFactory = new ProviderFactory(component, this, 12);
      this.thirteenth_FACTORY = new ProviderFactory(component, this, 13);
      this.fourteenthFactory = new ProviderFactory(component, this, 14);
   }

   public final ProxyRepository createDefaultConfig() {
      return new ProxyRepository((ProxyApi) this.component.proxyRepositoryProvider.get(), 3);
   }

   /**
    * Pairs the shared ProxyApi with the object from deviceSourceProvider, cast to ServerMapper;
    * ProviderFactory case 1 builds a second CombinedFlow with configSourceProvider instead.
    */
   public final CombinedFlow createCombinedFlow() {
      AppComponent component = this.component;
      return new CombinedFlow((ProxyApi) component.proxyRepositoryProvider.get(),
            (ServerMapper) component.deviceSourceProvider.get());
   }

   public final ProxyRepository createAlternateConfig() {
      return new ProxyRepository((ProxyApi) this.component.proxyRepositoryProvider.get(), 7);
   }

   // Keys in the same order as AppComponentImpl's, each with the provider of the same index.
   @Override
   public final Map getHiltViewModelMap() {
      // LazyClassKeyMap lets Hilt look entries up by Class while the keys stay plain name strings.
      // buildOrThrow throws on a duplicate key; the two keys that share a simple class name don't
      // clash because their packages differ. The map is rebuilt on every call but points at the
      // same factory objects.
      return LazyClassKeyMap.of(ImmutableMap.<String, Object>builderWithExpectedSize(15)
            .put("app.connect2.ConnectViewModel", this.firstFactory)
            .put("app.proxy.ui.FavoriteListViewModel", this.secondFactory)
            .put("app.filter.lambda.FilterViewModel", this.thirdFactory)
            .put("forceupdate.ForceUpdateViewModel", this.fourthFactory)
            .put("app.login.LoginViewModel", this.fifthFactory)
            .put("app.connect.ProxyViewModel", this.sixthFactory)
            .put("app.braririx.BrariRixViewModel", this.seventhFactory)
            .put("app.todaylist.TodayListViewModel", this.eighthFactory)
            .put("app.proxy.settings.ProxySettingsViewModel", this.ninthFactory)
            .put("app.proxy.settings.CountryListViewModel", this.tenthFactory)
            .put("app.ui.settings.BrariRixViewModel", this.eleventhFactory)
            .put("splash.SplashViewModel", this.twelfthFactory)
            .put("app.auth.sync.SplitTunnelViewModel", this.thirteenthFactory)
            .put("app.proxy2.ProxyListViewModel", this.thirteenth_FACTORY)
            .put("twofa.TwoFAViewModel", this.fourteenthFactory)
            .buildOrThrow());
   }

   @Override
   public final Map getHiltViewModelAssistedMap() {
      // An empty map means no view model here is built through an assisted factory.
      return Collections.emptyMap();
   }
}
