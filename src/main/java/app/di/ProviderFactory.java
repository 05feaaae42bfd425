package app.di;

import android.content.Context;

import adapter.WrapperAdapter;

import app.account.AccountViewModel;
import app.auth.sync.SplitTunnelViewModel;
import app.connect.ProxyViewModel;
import app.connect2.ConnectSessionManager;
import app.device.ConfigSource;
import app.filter.lambda.FilterViewModel;
import app.flow.CombinedFlow;
import app.items.ItemProvider;
import app.keys.IntKey;
import app.login.LoginViewModel;
import app.lookup.ViewModelLookup;
import app.prefs.Preferences;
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
import app.vpn.VpnSessionManager;

import app.proxydata.CommonStringRepository;
import app.proxydata.ConnectInfoSource;
import app.proxydata.CountryRepository;
import app.proxydata.FlagRepository;
import app.proxydata.IpInfoSource;
import app.proxydata.LoginSource;
import app.proxydata.PingSource;
import app.proxydata.PreferenceHolder;
import app.proxydata.PreferredListSource;
import app.proxydata.ProxySettingsRepository;
import app.proxydata.ProxyStateRepository;
import app.proxydata.SplitTunnelRepository;
import app.proxydata.StringListRepository;
import app.proxydata.StringListSource;
import app.proxydata.TagListSource;
import app.proxydata.UpdateChecker;

import forceupdate.ForceUpdateViewModel;
import splash.SplashViewModel;
import twofa.TwoFAViewModel;

/**
 * One provider per view model or session object. The index fixed at construction picks which one
 * get() builds. Every call constructs a fresh instance, and nothing here is cached.
 */
public final class ProviderFactory implements v9.c_2 {
   public final AppComponent component;
   public final ModuleFactory module;
   public final int index;

   public ProviderFactory(AppComponent component, ModuleFactory module, int index) {
      this.component = component;
      this.module = module;
      this.index = index;
   }

   // Builds the object registered under this provider's index.
   @Override
   public Object get() {
      AppComponent component = this.component;
      ModuleFactory module = this.module;
      int index = this.index;
      // Indexes 0 to 14 are valid, which matches what ModuleFactory creates.
      switch (index) {
         case 0: {
            // When built by ModuleFactory, module.component and component are the same
            // AppComponent, so mixing them reads the same providers.
            AppComponent moduleComponent = module.component;
            PreferenceHolder preference0 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 0);
            PreferenceHolder preference2 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 2);
            CountryRepository countryRepository = (CountryRepository) component.networkConfigProvider.get();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            PingSource pingSource = (PingSource) component.pingSourceProvider.get();
            IpInfoSource ipInfoSource = (IpInfoSource) component.ipInfoSourceProvider.get();
            // The preference holders are passed in the order 0, 2, then 1, 3. The constructor is
            // positional and all four share a type, so a swap still compiles.
            PreferenceHolder preference1 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 1);
            PreferenceHolder preference3 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 3);
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new ConnectSessionManager(preference0, preference2, countryRepository, defaultConfig, alternateConfig,
                  combinedFlow, pingSource, ipInfoSource, preference1, preference3, vpnSessionManager);
         }
         case 1: {
            AppComponent moduleComponent = module.component;
            ProxyRepository proxyRepository = (ProxyRepository) moduleComponent.proxyRepositoryProvider.get();
            ConfigSource configSource = (ConfigSource) moduleComponent.configSourceProvider.get();
            // This CombinedFlow pairs the proxy repository with the config source.
            // module.createCombinedFlow() pairs it with the device source instead.
            CombinedFlow configFlow = new CombinedFlow(proxyRepository, configSource);
            CountryRepository countryRepository = (CountryRepository) component.networkConfigProvider.get();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new ProxyListViewModel(configFlow, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         case 2: {
            PingSource pingSource = (PingSource) component.pingSourceProvider.get();
            FlagRepository flagRepository = (FlagRepository) component.flagRepositoryProvider.get();
            PreferredListSource preferredListSource = (PreferredListSource) component.preferredListSourceProvider.get();
            TagListSource tagListSource = (TagListSource) component.tagListSourceProvider.get();
            StringListRepository stringListRepository = (StringListRepository) component.stringListRepositoryProvider.get();
            return new BrariRixViewModel(pingSource, flagRepository, preferredListSource, tagListSource, stringListRepository);
         }
         case 3: {
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            UpdateRepository updateRepository = (UpdateRepository) component.updateRepositoryProvider.get();
            return new ForceUpdateViewModel(updateChecker, updateRepository);
         }
         case 4: {
            CommonStringRepository commonStringRepository = (CommonStringRepository) component.commonStringRepositoryProvider.get();
            StringListSource stringListSource = (StringListSource) component.stringListSourceProvider.get();
            return new FilterViewModel(commonStringRepository, stringListSource);
         }
         case 5: {
            Context context = component.app.a;
            AppComponent moduleComponent = module.component;
            // The ConnectInfoSource and LoginSource arguments differ only by their trailing int.
            // They share types, so reordering info0, info8, info6 or info2 in the call below would
            // compile unnoticed.
            ConnectInfoSource info0 = new ConnectInfoSource((ProxyRepository) moduleComponent.proxyRepositoryProvider.get(), 0);
            ConnectInfoSource info8 = new ConnectInfoSource((ProxyRepository) moduleComponent.proxyRepositoryProvider.get(), 8);
            StringListSource stringListSource = (StringListSource) component.stringListSourceProvider.get();
            LoginSource login0 = new LoginSource((UserInfoRepository) moduleComponent.userInfoRepositoryProvider.get(), 0);
            ProxyStateRepository proxyStateRepository = (ProxyStateRepository) component.proxyStateRepositoryProvider.get();
            ConnectInfoSource info6 = new ConnectInfoSource((ProxyRepository) moduleComponent.proxyRepositoryProvider.get(), 6);
            LoginSource login1 = new LoginSource((UserInfoRepository) moduleComponent.userInfoRepositoryProvider.get(), 1);
            SplitTunnelRepository splitTunnel3 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 3);
            CombinedFlow combinedFlow = module.createCombinedFlow();
            ConnectInfoSource info2 = new ConnectInfoSource((ProxyRepository) moduleComponent.proxyRepositoryProvider.get(), 2);
            PreferenceHolder preference4 = new PreferenceHolder((Preferences) moduleComponent.preferencesProvider.get(), 4);
            // Whatever parserConfigProvider returns is cast to ItemProvider. If that provider
            // changes its type, the failure shows up here as a ClassCastException.
            WrapperAdapter wrapperAdapter = new WrapperAdapter((ItemProvider) moduleComponent.parserConfigProvider.get());
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new LoginViewModel(context, info0, info8, stringListSource, login0, proxyStateRepository, info6, login1,
                  splitTunnel3, combinedFlow, info2, preference4, wrapperAdapter, vpnSessionManager);
         }
         case 6: {
            CountryRepository countryRepository = (CountryRepository) component.networkConfigProvider.get();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            PingSource pingSource = (PingSource) component.pingSourceProvider.get();
            VpnSessionManager vpnSessionManager = (VpnSessionManager) component.vpnSessionManagerProvider.get();
            return new ProxyViewModel(countryRepository, defaultConfig, alternateConfig, combinedFlow, pingSource, vpnSessionManager);
         }
         case 7: {
            ProxyRepository proxyRepository = (ProxyRepository) module.component.proxyRepositoryProvider.get();
            // Case 7 keys its source with an IntKey and case 13 with a ViewModelLookup, both built
            // from 12. The two ConnectInfoSource constructors differ by key type.
            IntKey intKey = new IntKey(12);
            ConnectInfoSource keyedSource = new ConnectInfoSource(proxyRepository, intKey);
            CountryRepository countryRepository = (CountryRepository) component.networkConfigProvider.get();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new TodayListViewModel(keyedSource, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         case 8: {
            // Combines the component's variant-1 source with a variant-9 source built locally
            // below.
            ConnectInfoSource clientConfig = component.createClientConfig();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            ProxyRepository proxyRepository = (ProxyRepository) module.component.proxyRepositoryProvider.get();
            ConnectInfoSource info9 = new ConnectInfoSource(proxyRepository, 9);
            return new CountryListViewModel(clientConfig, defaultConfig, alternateConfig, combinedFlow, info9);
         }
         case 9: {
            Context context = component.app.a;
            PingSource pingSource = (PingSource) component.pingSourceProvider.get();
            return new ProxySettingsViewModel(context, pingSource);
         }
         case 10: {
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            return new SplashViewModel(updateChecker);
         }
         case 11: {
            UserInfoRepository userInfoRepository = (UserInfoRepository) module.component.userInfoRepositoryProvider.get();
            LoginSource login0 = new LoginSource(userInfoRepository, 0);
            StringListSource stringListSource = (StringListSource) component.stringListSourceProvider.get();
            PingSource pingSource = (PingSource) component.pingSourceProvider.get();
            IpInfoSource ipInfoSource = (IpInfoSource) component.ipInfoSourceProvider.get();
            UpdateChecker updateChecker = (UpdateChecker) component.updateCheckerProvider.get();
            return new TwoFAViewModel(login0, stringListSource, pingSource, ipInfoSource, updateChecker);
         }
         case 12: {
            AppComponent moduleComponent = module.component;
            // Three split-tunnel repositories over the same installed-apps provider, variants 0, 1
            // and 2, in constructor order. Case 5 separately uses variant 3.
            SplitTunnelRepository splitTunnel0 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 0);
            SplitTunnelRepository splitTunnel1 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 1);
            SplitTunnelRepository splitTunnel2 = new SplitTunnelRepository(
                  (InstalledAppsRepository) moduleComponent.installedAppsRepositoryProvider.get(), 2);
            return new SplitTunnelViewModel(splitTunnel0, splitTunnel1, splitTunnel2);
         }
         case 13: {
            ProxyRepository proxyRepository = (ProxyRepository) module.component.proxyRepositoryProvider.get();
            ViewModelLookup viewModelLookup = new ViewModelLookup(12);
            ConnectInfoSource lookupSource = new ConnectInfoSource(proxyRepository, viewModelLookup);
            CountryRepository countryRepository = (CountryRepository) component.networkConfigProvider.get();
            ConnectInfoSource defaultConfig = module.createDefaultConfig();
            ConnectInfoSource alternateConfig = module.createAlternateConfig();
            CombinedFlow combinedFlow = module.createCombinedFlow();
            return new FavoriteListViewModel(lookupSource, countryRepository, defaultConfig, alternateConfig, combinedFlow);
         }
         case 14: {
            StringListSource stringListSource = (StringListSource) component.stringListSourceProvider.get();
            ProxySettingsRepository proxySettingsRepository = (ProxySettingsRepository) component.proxySettingsRepositoryProvider.get();
            return new AccountViewModel(stringListSource, proxySettingsRepository);
         }
         default:
            // Reached only when a factory was built with an index outside 0 to 14. The index is
            // carried in the error.
            throw new AssertionError(index);
      }
   }
}
