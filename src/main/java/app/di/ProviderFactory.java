/*
 * Builds each view model on demand. get switches on the index the factory was given, pulls
 * dependencies from the application component's providers and ModuleFactory's helpers, and passes
 * them to the view model's constructor in a fixed order. Nothing is cached here, so each get call
 * makes a new view model along with new helper-built repositories and flows. Local names don't
 * always match the provider they are read from, so check the provider and the cast to see what is
 * passed.
 */
package app.di;

import android.content.Context;

import adapter.WrapperAdapter;

import app.auth.sync.SplitTunnelViewModel;
import app.connect.ProxyViewModel;
import app.connect2.ConnectViewModel;
import app.filter.lambda.FilterViewModel;
import app.flow.CombinedFlow;
import app.login.LoginViewModel;
import app.mapper.EventMapper;
import app.config.ApiConfig;
import app.network.calls.ProxyApi;
import app.preferences.Preferences;
import app.proxy.settings.CountryListViewModel;
import app.proxy.settings.ProxySettingsViewModel;
import app.proxy.ui.FavoriteListViewModel;
import app.proxy2.ProxyListViewModel;
import app.braririx.BrariRixViewModel;
import app.proxydata.ProxyRepository;
import app.split.InstalledAppsRepository;
import app.todaylist.TodayListViewModel;
import app.update.UpdateRepository;
import app.proxydata.UserInfoRepository;
import app.data.remote.IpInfoRepository;
import app.vpn.VpnSessionManager;

import app.proxydata.CommonStringRepository;
import app.proxydata.ConnectInfoSource;
import app.proxydata.CountryRepository;
import app.proxydata.PingSource;
import app.proxydata.FlagRepository;
import app.proxydata.IpInfoSource;
import app.proxydata.LoginSource;
import app.proxydata.PreferenceHolder;
import app.proxydata.PreferredListSource;
import app.proxydata.SplitTunnelRepository;
import app.proxydata.StringListRepository;
import app.proxydata.StringListSource;
import app.proxydata.TagListSource;
import app.proxydata.UpdateChecker;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import forceupdate.ForceUpdateViewModel;
import splash.SplashViewModel;
import twofa.TwoFAViewModel;

public final class ProviderFactory implements Provider {
   public final AppComponent component;
   public final ModuleFactory module;
   /**
    * Selects the case in get. ModuleFactory uses 0 to 14, and any other value makes get throw
    * AssertionError.
    */
   public final int index;

   public ProviderFactory(AppComponent component, ModuleFactory module, int index) {
      this.component = component;
      this.module = module;
      this.index = index;
   }

   // Builds the object registered under this provider's index.
   @Override
   public Object get() {
      // For factories made by ModuleFactory, component and module.component are the same object,
      // so the cases below use them interchangeably.
      AppComponent component = this.component;
      ModuleFactory module = this.module;
      int index = this.index;
      switch (index) {
         // Four PreferenceHolder wrappers over one Preferences are built with ints 0, 2, 1 and 3.
         // The argument order puts 0 and 2 first and 1 and 3 after the CountryRepository and
         // PreferredListSource; swapping any two changes which holder each ConnectViewModel
         // parameter receives.
         case 0: {
            AppComponent moduleComponent = module.component;
            PreferenceHolder preference0 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 0);
            PreferenceHolder preference2 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 2);
            IpInfoSource countryRepository = (IpInfoSource) component.networkConfigProvider.get();
            // createDefaultConfig and createAlternateConfig return ProxyRepository instances with
            // ints 3 and 7 over the same ProxyApi. Cases 1, 6, 7, 8 and 13 take this same pair
            // together with createCombinedFlow.
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            CountryRepository pingSource = (CountryRepository) component.pingSourceProvider.get();
            PreferredListSource ipInfoSource = (PreferredListSource) component.ipInfoSourceProvider.get();
            PreferenceHolder preference1 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 1);
            PreferenceHolder preference3 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 3);
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new ConnectViewModel(preference0, preference2, countryRepository, defaultConfig, alternateConfig,
                  combinedFlow, pingSource, ipInfoSource, preference1, preference3, vpnSessionManager);
         }
         // This case builds two CombinedFlow objects. configFlow pairs the ProxyApi with the
         // EventMapper from configSourceProvider, while combinedFlow comes from the helper and
         // uses deviceSourceProvider; they go to different constructor parameters.
         case 1: {
            AppComponent moduleComponent = module.component;
            ProxyApi proxyRepository = (ProxyApi) moduleComponent.proxyRepositoryProvider.get();
            EventMapper configSource = (EventMapper) moduleComponent.configSourceProvider.get();
            CombinedFlow configFlow = new CombinedFlow(proxyRepository, configSource);
            IpInfoSource countryRepository = (IpInfoSource) component.networkConfigProvider.get();
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new FavoriteListViewModel(configFlow, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         // Only component providers are used here, with no ModuleFactory helper, so this method
         // builds no object besides the view model itself.
         case 2: {
            CountryRepository pingSource = (CountryRepository) component.pingSourceProvider.get();
            CommonStringRepository flagRepository = (CommonStringRepository) component.flagRepositoryProvider.get();
            StringListSource preferredListSource = (StringListSource) component.preferredListSourceProvider.get();
            TagListSource tagListSource = (TagListSource) component.tagListSourceProvider.get();
            StringListRepository stringListRepository = (StringListRepository) component.stringListRepositoryProvider.get();
            return new FilterViewModel(pingSource, flagRepository, preferredListSource, tagListSource, stringListRepository);
         }
         case 3: {
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            UpdateRepository updateRepository = (UpdateRepository) component.updateRepositoryProvider.get();
            return new ForceUpdateViewModel(updateChecker, updateRepository);
         }
         // The LoginSource comes from commonStringRepositoryProvider and the UserInfoRepository
         // from stringListSourceProvider; cases 5, 11 and 14 read the same UserInfoRepository
         // provider.
         case 4: {
            LoginSource commonStringRepository = (LoginSource) component.commonStringRepositoryProvider.get();
            UserInfoRepository stringListSource = (UserInfoRepository) component.stringListSourceProvider.get();
            return new LoginViewModel(commonStringRepository, stringListSource);
         }
         // ProxyViewModel takes fourteen arguments in a fixed order. Among them are four
         // ProxyRepository instances with ints 0, 8, 6 and 2, two FlagRepository instances with 0
         // and 1, a SplitTunnelRepository with 3, a PreferenceHolder with 4 and a WrapperAdapter.
         // Several arguments share a type, so the compiler won't catch two of them swapped; keep
         // the order when editing.
         case 5: {
            // provideContext returns the context held by the ApplicationContextModule kept in the
            // component's app field; case 9 gets its Context the same way.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.app);
            AppComponent moduleComponent = module.component;
            ProxyRepository info0 = new ProxyRepository((ProxyApi) moduleComponent.proxyRepositoryProvider.get(), 0);
            ProxyRepository info8 = new ProxyRepository((ProxyApi) moduleComponent.proxyRepositoryProvider.get(), 8);
            UserInfoRepository stringListSource = (UserInfoRepository) component.stringListSourceProvider.get();
            FlagRepository login0 = new FlagRepository((IpInfoRepository) moduleComponent.userInfoRepositoryProvider.get(), 0);
            ConnectInfoSource proxyStateRepository = (ConnectInfoSource) component.proxyStateRepositoryProvider.get();
            ProxyRepository info6 = new ProxyRepository((ProxyApi) moduleComponent.proxyRepositoryProvider.get(), 6);
            FlagRepository login1 = new FlagRepository((IpInfoRepository) moduleComponent.userInfoRepositoryProvider.get(), 1);
            SplitTunnelRepository splitTunnel3 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 3);
            CombinedFlow combinedFlow = module.createCombinedFlow();
            ProxyRepository info2 = new ProxyRepository((ProxyApi) moduleComponent.proxyRepositoryProvider.get(), 2);
            PreferenceHolder preference4 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 4);
            // Whatever parserConfigProvider returns is cast to ApiConfig. If that provider
            // changes its type, the failure shows up here as a ClassCastException.
            WrapperAdapter wrapperAdapter = new WrapperAdapter((ApiConfig) moduleComponent.parserConfigProvider.get());
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new ProxyViewModel(context, info0, info8, stringListSource, login0, proxyStateRepository, info6, login1,
                  splitTunnel3, combinedFlow, info2, preference4, wrapperAdapter, vpnSessionManager);
         }
         // Takes the same dependencies as case 0 in the same relative order, minus the
         // PreferenceHolder wrappers and the PreferredListSource.
         case 6: {
            IpInfoSource countryRepository = (IpInfoSource) component.networkConfigProvider.get();
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            CountryRepository pingSource = (CountryRepository) component.pingSourceProvider.get();
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new BrariRixViewModel(countryRepository, defaultConfig, alternateConfig, combinedFlow, pingSource, vpnSessionManager);
         }
         case 7: {
            // Apart from the first argument, this view model gets the same four dependencies as
            // case 13: the IpInfoSource and the three objects from the ModuleFactory helpers.
            ProxyApi proxyRepository = (ProxyApi) module.component.proxyRepositoryProvider.get();
            // Cases 7 and 13 both build their list source in mode 12.
            int intKey = 12;
            ProxyRepository keyedSource = new ProxyRepository(proxyRepository, intKey);
            IpInfoSource countryRepository = (IpInfoSource) component.networkConfigProvider.get();
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new TodayListViewModel(keyedSource, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         // ProxySettingsViewModel gets ProxyRepository instances with ints 1, 3, 7 and 9, all over
         // the same ProxyApi. The one with 1 comes from the application component's
         // createClientConfig rather than from ModuleFactory.
         case 8: {
            ProxyRepository clientConfig = component.createClientConfig();
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            ProxyApi proxyRepository = (ProxyApi) module.component.proxyRepositoryProvider.get();
            ProxyRepository info9 = new ProxyRepository(proxyRepository, 9);
            return new ProxySettingsViewModel(clientConfig, defaultConfig, alternateConfig, combinedFlow, info9);
         }
         case 9: {
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.app);
            CountryRepository pingSource = (CountryRepository) component.pingSourceProvider.get();
            return new CountryListViewModel(context, pingSource);
         }
         // The fully qualified name is needed because the import already binds the same simple
         // name to the class from the other package, which case 6 builds.
         case 10: {
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            return new app.ui.settings.BrariRixViewModel(updateChecker);
         }
         // This FlagRepository uses int 0 like login0 in case 5, but it is a separate object built
         // on this call.
         case 11: {
            IpInfoRepository userInfoRepository = (IpInfoRepository) module.component.userInfoRepositoryProvider.get();
            FlagRepository login0 = new FlagRepository(userInfoRepository, 0);
            UserInfoRepository stringListSource = (UserInfoRepository) component.stringListSourceProvider.get();
            CountryRepository pingSource = (CountryRepository) component.pingSourceProvider.get();
            PreferredListSource ipInfoSource = (PreferredListSource) component.ipInfoSourceProvider.get();
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            return new SplashViewModel(login0, stringListSource, pingSource, ipInfoSource, updateChecker);
         }
         // SplitTunnelViewModel takes three SplitTunnelRepository instances with ints 0, 1 and 2
         // over the InstalledAppsRepository; case 5 uses the same class with 3.
         case 12: {
            AppComponent moduleComponent = module.component;
            SplitTunnelRepository splitTunnel0 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 0);
            SplitTunnelRepository splitTunnel1 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 1);
            SplitTunnelRepository splitTunnel2 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 2);
            return new SplitTunnelViewModel(splitTunnel0, splitTunnel1, splitTunnel2);
         }
         // The first argument is a ProxyRepository with int 12 over the shared ProxyApi. It is
         // built fresh here, so it is never the instance case 7 makes.
         case 13: {
            ProxyApi proxyRepository = (ProxyApi) module.component.proxyRepositoryProvider.get();
            int viewModelLookup = 12;
            ProxyRepository lookupSource = new ProxyRepository(proxyRepository, viewModelLookup);
            IpInfoSource countryRepository = (IpInfoSource) component.networkConfigProvider.get();
            ProxyRepository defaultConfig = module.createDefaultConfig();
            ProxyRepository alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new ProxyListViewModel(lookupSource, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         // The PingSource passed here comes from proxySettingsRepositoryProvider, not from
         // pingSourceProvider, whose result other cases cast to CountryRepository.
         case 14: {
            UserInfoRepository stringListSource = (UserInfoRepository) component.stringListSourceProvider.get();
            PingSource proxySettingsRepository = (PingSource) component.proxySettingsRepositoryProvider.get();
            return new TwoFAViewModel(stringListSource, proxySettingsRepository);
         }
         // Reached for any index outside 0 to 14; the AssertionError carries that index as its
         // message.
         default:
            throw new AssertionError(index);
      }
   }
}
