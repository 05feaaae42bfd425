/*
 * Single Provider class that builds the application's dependencies, choosing what to build by the
 * integer switchId fixed at construction. Each id maps to one switch case. A case pulls what it
 * needs from other provider fields of AppComponent and constructs one object, so a dependency
 * chain resolves through nested get() calls. For example, id 0 reads a PrefsStore and an
 * ApiService before making Preferences. The switchId never changes, so an instance always yields
 * the same kind of object. Network objects are assembled here too: OkHttp clients with timeouts
 * and interceptors, and Retrofit instances with Moshi converters.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ConnectApi;
import app.auth.refresh.DomainFailoverInterceptor;
import app.auth.refresh.SessionInterceptor;
import app.auth.refresh.TokenRefreshInterceptor;
import app.data.remote.IpInfoRepository;
import app.mapper.ConfigMapper;
import app.mapper.ConnectInfoMapper;
import app.mapper.EventMapper;
import app.mapper.LocationMapper;
import app.mapper.LoginMapper;
import app.mapper.NodeMapper;
import app.mapper.NotificationMapper;
import app.mapper.ServerMapper;
import app.mapper.UpdateInfoMapper;
import app.mapper.UserInfoMapper;
import app.mapper.UserLocalStore;
import app.net.RequestInterceptor;
import app.config.ApiConfig;
import app.network.calls.ProxyApi;
import app.preferences.Preferences;
import app.prefs2.PrefsStore;
import app.proxydata.CommonStringRepository;
import app.proxydata.ConnectInfoSource;
import app.proxydata.CountryRepository;
import app.proxydata.PingSource;
import app.proxydata.IpInfoSource;
import app.proxydata.LatestVersionSource;
import app.proxydata.LoginSource;
import app.proxydata.PreferredListSource;
import app.proxydata.ProxyRepository;
import app.proxydata.StringListRepository;
import app.proxydata.StringListSource;
import app.proxydata.TagListSource;
import app.proxydata.UpdateChecker;
import app.proxydata.UserInfoRepository;
import app.remote.ConnectInfoRepository;
import app.remote.ConnectionChecker;
import app.split.InstalledAppsRepository;
import app.update.UpdateRepository;
import app.vpn.ConnectivityChecker;
import app.vpn.VpnSessionManager;

import com.brarerex.android.client.t2p.TunVpnService;
import com.brarerex.android.data.network.ApiService;
import com.brarerex.android.data.network.PublicIpInfoService;
import com.squareup.moshi.Moshi;
import com.zalbetix.lib.DnsMode;
import com.zalbetix.lib.VpnConnectionManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.Provider;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class SwitchingProvider implements Provider {
    public final AppComponent component;
    public final int switchId;

    /**
     * switchId must be one of the ids handled in get(); it is not checked until get() runs.
     */
    public SwitchingProvider(AppComponent appComponent, int switchId) {
        this.component = appComponent;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        // Shared unit for every timeout below, so each number passed to a client builder is in
        // seconds.
        TimeUnit timeUnit = TimeUnit.SECONDS;
        AppComponent appComponent = this.component;
        int id = this.switchId;
        // Every case constructs a new object on each call.
        switch (id) {
            case 0:
                PrefsStore prefsStore = (PrefsStore) appComponent.connectionConfigProvider.get();
                ApiService apiService = (ApiService) appComponent.worker.get();
                return new Preferences(apiService, prefsStore);
            case 1:
                Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app);
                // Mode 0 is Context.MODE_PRIVATE, and the file is named after the package, so
                // every PrefsStore built here reads and writes the same preference file.
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
                return new PrefsStore(Objects.requireNonNull(sharedPreferences));
            case 2:
                // Retrofit.create builds a dynamic proxy implementing ApiService; a new proxy is
                // made on each call, backed by the Retrofit from authInterceptProvider.
                ApiService apiService2 = (ApiService) ((Retrofit) appComponent.authInterceptProvider.get()).create(ApiService.class);
                return apiService2;
            case 3:
                OkHttpClient baseClient = (OkHttpClient) appComponent.schemeProvider.get();
                Moshi moshi = (Moshi) appComponent.networkQueueProvider.get();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.client(baseClient);
                // The backend.url system property, when set, replaces the built-in base URL;
                // otherwise the default is used.
                retrofitBuilder.baseUrl(System.getProperty("backend.url", "https://backend.example"));
                // The converter makes Retrofit turn JSON bodies into model types and back, using
                // the Moshi from networkQueueProvider.
                MoshiConverterFactory converterFactory = MoshiConverterFactory.create(moshi);
                retrofitBuilder.addConverterFactory(converterFactory);
                return retrofitBuilder.build();
            case 4:
                Moshi moshi2 = (Moshi) appComponent.networkQueueProvider.get();
                PrefsStore prefsStore2 = (PrefsStore) appComponent.connectionConfigProvider.get();
                ApiConfig responseParser = (ApiConfig) appComponent.parserConfigProvider.get();
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.connectTimeout(60L, timeUnit);
                builder.readTimeout(30L, timeUnit);
                builder.writeTimeout(30L, timeUnit);
                // OkHttp runs application interceptors in the order added. Each request therefore
                // passes RequestInterceptor, then DomainFailoverInterceptor, then
                // SessionInterceptor, then TokenRefreshInterceptor.
                builder.addInterceptor(new RequestInterceptor());
                builder.addInterceptor(new DomainFailoverInterceptor(responseParser, prefsStore2));
                builder.addInterceptor(new SessionInterceptor(prefsStore2));
                // Built before the refresh interceptor is added, so it does not contain it.
                OkHttpClient refreshClient = builder.build();
                // refreshClient lacks this interceptor, so requests it sends still pass the first
                // three interceptors but cannot start a nested token refresh. Building it after
                // this line would give it the full chain.
                builder.addInterceptor(new TokenRefreshInterceptor(refreshClient, moshi2, prefsStore2, responseParser));
                // The second build() reuses the same builder, so the returned client shares its
                // timeouts (60 s connect, 30 s read and write) and first three interceptors with
                // refreshClient.
                return builder.build();
            case 5:
                // A plain Moshi with no custom adapters registered, created anew on every call.
                Moshi build = new Moshi.Builder().build();
                return build;
            case 6:
                Context context2 = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app);
                PrefsStore prefsStore3 = (PrefsStore) appComponent.connectionConfigProvider.get();
                return new ApiConfig(context2, prefsStore3);
            case 7:
                // The field userInfoRepositoryProvider supplies an IpInfoRepository here, and the
                // cast depends on that.
                IpInfoRepository ipInfoRepository = (IpInfoRepository) appComponent.userInfoRepositoryProvider.get();
                LocationMapper locationMapper = (LocationMapper) appComponent.apiServiceProvider.get();
                return new IpInfoSource(ipInfoRepository, locationMapper);
            case 8:
                Context context3 = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app);
                ApiService apiService3 = (ApiService) appComponent.worker.get();
                PublicIpInfoService publicIpInfoService = (PublicIpInfoService) appComponent.userInfoSourceProvider.get();
                PrefsStore prefsStore4 = (PrefsStore) appComponent.connectionConfigProvider.get();
                return new IpInfoRepository(context3, apiService3, publicIpInfoService, prefsStore4);
            case 9:
                Moshi moshi3 = (Moshi) appComponent.networkQueueProvider.get();
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                // This client has none of the interceptors from case 4, so its requests bypass the
                // session and refresh handling. Timeouts are 5 s to connect and write and 3 s to
                // read.
                builder2.connectTimeout(5L, timeUnit);
                builder2.readTimeout(3L, timeUnit);
                builder2.writeTimeout(5L, timeUnit);
                OkHttpClient ipInfoClient = builder2.build();
                Retrofit.Builder retrofitBuilder2 = new Retrofit.Builder();
                retrofitBuilder2.client(ipInfoClient);
                retrofitBuilder2.baseUrl(System.getProperty("backend.url", "https://ipinfo.io") + "/");
                MoshiConverterFactory converterFactory2 = MoshiConverterFactory.create(moshi3);
                retrofitBuilder2.addConverterFactory(converterFactory2);
                PublicIpInfoService publicIpInfoService2 = (PublicIpInfoService) retrofitBuilder2.build().create(PublicIpInfoService.class);
                return publicIpInfoService2;
            case 10:
                return new LocationMapper();
            case 11:
                ApiService apiService4 = (ApiService) appComponent.worker.get();
                PrefsStore prefsStore5 = (PrefsStore) appComponent.connectionConfigProvider.get();
                return new ProxyApi(apiService4, prefsStore5);
            case 12:
                return new ServerMapper();
            case 13:
                // CountryRepository and PreferredListSource in the next case are built from the
                // same two inputs, the ProxyApi and the ServerMapper.
                ProxyApi proxyApi = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                ServerMapper serverMapper = (ServerMapper) appComponent.deviceSourceProvider.get();
                return new CountryRepository(proxyApi, serverMapper);
            case 14:
                ProxyApi proxyApi2 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                ServerMapper serverMapper2 = (ServerMapper) appComponent.deviceSourceProvider.get();
                return new PreferredListSource(proxyApi2, serverMapper2);
            case 15:
                VpnConnectionManager vpnConnectionManager = (VpnConnectionManager) appComponent.sessionStoreProvider.get();
                ConnectInfoRepository connectInfoRepository = (ConnectInfoRepository) appComponent.vpnConfigProvider.get();
                ConnectionChecker connectionChecker = (ConnectionChecker) appComponent.vpnStateProvider.get();
                // ProxyRepository comes from calling createClientConfig() directly, not from a
                // provider field like the other five collaborators.
                ProxyRepository createClientConfig = appComponent.createClientConfig();
                IpInfoSource ipInfoSource = (IpInfoSource) appComponent.networkConfigProvider.get();
                ConnectivityChecker permissionChecker = (ConnectivityChecker) appComponent.vpnServiceProvider.get();
                return new VpnSessionManager(vpnConnectionManager, connectInfoRepository, connectionChecker, createClientConfig, ipInfoSource, permissionChecker);
            case 16:
                // Binds the connection manager to the application context and TunVpnService as its
                // service class, with DnsMode.Virtual for DNS.
                return new VpnConnectionManager(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app), TunVpnService.class, false, DnsMode.Virtual);
            case 17:
                // ConnectInfoRepository needs a ConnectApi (case 18, over ApiService) and a
                // ConnectInfoMapper. That mapper is built in case 19 from NodeMapper and
                // ConfigMapper, so one get() here can walk three levels of providers.
                ConnectApi mobileNetworkDetector = (ConnectApi) appComponent.userCacheProvider.get();
                ConnectInfoMapper versionChecker = (ConnectInfoMapper) appComponent.contextHolderProvider.get();
                return new ConnectInfoRepository(mobileNetworkDetector, versionChecker);
            case 18:
                ApiService apiService5 = (ApiService) appComponent.worker.get();
                return new ConnectApi(apiService5);
            case 19:
                NodeMapper travelTracker = (NodeMapper) appComponent.eventBusProvider.get();
                ConfigMapper dispatcherHint = (ConfigMapper) appComponent.databaseHandleProvider.get();
                return new ConnectInfoMapper(travelTracker, dispatcherHint);
            case 20:
                return new NodeMapper();
            case 21:
                return new ConfigMapper();
            case 22:
                ConnectApi mobileNetworkDetector2 = (ConnectApi) appComponent.userCacheProvider.get();
                return new ConnectionChecker(mobileNetworkDetector2);
            case 23:
                return new ConnectivityChecker(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app));
            case 24:
                return new EventMapper();
            case 25:
                // Cases 25 to 28 each wrap the ProxyApi from proxyRepositoryProvider in a
                // different source or repository.
                ProxyApi proxyApi3 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                return new CommonStringRepository(proxyApi3);
            case 26:
                ProxyApi proxyApi4 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                return new StringListSource(proxyApi4);
            case 27:
                ProxyApi proxyApi5 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                return new TagListSource(proxyApi5);
            case 28:
                ProxyApi proxyApi6 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                return new StringListRepository(proxyApi6);
            case 29:
                // UpdateChecker needs LatestVersionSource, which needs Preferences and an
                // UpdateInfoMapper. The UpdateInfoMapper in turn needs a NotificationMapper, and
                // each link is resolved through its provider field.
                LatestVersionSource eventBus = (LatestVersionSource) appComponent.updateSourceProvider.get();
                return new UpdateChecker(eventBus);
            case 30:
                Preferences preferences = (Preferences) appComponent.preferencesProvider.get();
                UpdateInfoMapper analyticsSink = (UpdateInfoMapper) appComponent.updateStoreProvider.get();
                return new LatestVersionSource(preferences, analyticsSink);
            case 31:
                NotificationMapper contextHolder = (NotificationMapper) appComponent.updateApiProvider.get();
                return new UpdateInfoMapper(contextHolder);
            case 32:
                return new NotificationMapper();
            case 33:
                // The client comes from updateDownloadProvider and the context from the
                // application, both handed to UpdateRepository.
                OkHttpClient noRetryClient = (OkHttpClient) appComponent.updateDownloadProvider.get();
                Context context4 = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app);
                return new UpdateRepository(noRetryClient, context4);
            case 34:
                // Only read and write timeouts are set, 30 s and 120 s. The connect timeout stays
                // at OkHttp's default of 10 s, and no interceptors are added.
                OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                builder3.readTimeout(30L, timeUnit);
                builder3.writeTimeout(120L, timeUnit);
                return builder3.build();
            case 35:
                IpInfoRepository ipInfoRepository2 = (IpInfoRepository) appComponent.userInfoRepositoryProvider.get();
                LoginMapper loginMapper = (LoginMapper) appComponent.commonStringSourceProvider.get();
                return new LoginSource(ipInfoRepository2, loginMapper);
            case 36:
                return new LoginMapper();
            case 37:
                // UserInfoRepository pulls a UserLocalStore, which is built in case 38 around a
                // UserInfoMapper from case 39.
                IpInfoRepository ipInfoRepository3 = (IpInfoRepository) appComponent.userInfoRepositoryProvider.get();
                UserLocalStore userCache = (UserLocalStore) appComponent.stringListStoreProvider.get();
                return new UserInfoRepository(ipInfoRepository3, userCache);
            case 38:
                UserInfoMapper userInfoSource = (UserInfoMapper) appComponent.stringListApiProvider.get();
                return new UserLocalStore(userInfoSource);
            case 39:
                return new UserInfoMapper();
            case 40:
                ProxyApi proxyApi7 = (ProxyApi) appComponent.proxyRepositoryProvider.get();
                ConnectInfoMapper versionChecker2 = (ConnectInfoMapper) appComponent.contextHolderProvider.get();
                return new ConnectInfoSource(proxyApi7, versionChecker2);
            case 41:
                Context context5 = ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.app);
                PrefsStore preferences2 = (PrefsStore) appComponent.connectionConfigProvider.get();
                // Built from the application context and the shared PrefsStore; ServiceComponent
                // reads this repository when injecting the VPN service.
                return new InstalledAppsRepository(context5, preferences2);
            case 42:
                IpInfoRepository ipInfoRepository4 = (IpInfoRepository) appComponent.userInfoRepositoryProvider.get();
                return new PingSource(ipInfoRepository4);
            default:
                // Any id outside 0 to 42 is a wiring error; the AssertionError carries the id so
                // the bad value is visible.
                throw new AssertionError(id);
        }
    }
}
