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
import app.modules.AppModule;
import app.net.RequestInterceptor;
import app.net.ResponseParser;
import app.network.calls.ProxyApi;
import app.preferences.Preferences;
import app.prefs2.PrefsStore;
import app.proxydata.CommonStringRepository;
import app.proxydata.ConnectInfoSource;
import app.proxydata.CountryRepository;
import app.proxydata.CurrentIpSource;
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
import app.vpn.PermissionChecker;
import app.vpn.VpnSessionManager;

import com.brarerex.android.client.t2p.TunVpnService;
import com.brarerex.android.data.network.ApiService;
import com.brarerex.android.data.network.PublicIpInfoService;
import com.squareup.moshi.Moshi;
import com.zalbetix.lib.DnsMode;
import com.zalbetix.lib.VpnConnectionManager;

import dagger.internal.Provider;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * One provider class serves many bindings. The id fixed at construction selects what get builds, a
 * new object per call, and unknown ids throw.
 */
public final class SwitchingProvider implements Provider {
    public final AppComponent component;
    public final int switchId;

    public SwitchingProvider(AppComponent appComponent, int switchId) {
        this.component = appComponent;
        this.switchId = switchId;
    }

    @Override
    public final Object get() {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        AppComponent appComponent = this.component;
        int id = this.switchId;
        switch (id) {
            case 0:
                // Each cast states the type a component field must hold; a field holding another
                // type fails here with ClassCastException.
                PrefsStore prefsStore = (PrefsStore) appComponent.connectionSettings.get();
                ApiService apiService = (ApiService) appComponent.sessionStore.get();
                return new Preferences(apiService, prefsStore);
            case 1:
                Context context = appComponent.app.context;
                // Preferences file named after the package, opened in private mode (0).
                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), 0);
                return new PrefsStore(Objects.requireNonNull(sharedPreferences));
            case 2:
                // The field read here must hold a Retrofit instance.
                ApiService apiService2 = (ApiService) ((Retrofit) appComponent.authInterceptor.get()).create(ApiService.class);
                return apiService2;
            case 3:
                OkHttpClient baseClient = (OkHttpClient) appComponent.cookieStore.get();
                Moshi moshi = (Moshi) appComponent.requestQueue.get();
                q7.q_2 retrofitBuilder = new q7.q_2(9);
                retrofitBuilder.p = baseClient;
                retrofitBuilder.d("https://backend.example");
                jc.a_2 converterFactory = new jc.a_2(moshi);
                ((ArrayList) retrofitBuilder.r).add(converterFactory);
                return retrofitBuilder.e();
            case 4:
                Moshi moshi2 = (Moshi) appComponent.requestQueue.get();
                PrefsStore prefsStore2 = (PrefsStore) appComponent.connectionSettings.get();
                ResponseParser responseParser = (ResponseParser) appComponent.responseParser.get();
                // OkHttp runs interceptors in the order added: request, domain failover, session,
                // then token refresh.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                timeUnit.getClass();
                builder.s = rb.g_2.b(60L);
                timeUnit.getClass();
                builder.t = rb.g_2.b(30L);
                timeUnit.getClass();
                builder.u = rb.g_2.b(30L);
                builder.c.add(new RequestInterceptor());
                builder.c.add(new DomainFailoverInterceptor(responseParser, prefsStore2));
                builder.c.add(new SessionInterceptor(prefsStore2));
                // Built before the refresh interceptor is added, so it does not contain it.
                OkHttpClient refreshClient = new OkHttpClient(builder);
                // Token refresh calls go through the first three interceptors only, so a refresh
                // cannot trigger another refresh.
                builder.c.add(new TokenRefreshInterceptor(refreshClient, moshi2, prefsStore2, responseParser));
                // Returned client shares the builder and carries all four interceptors.
                return new OkHttpClient(builder);
            case 5:
                Moshi build = new Moshi.Builder().build();
                return build;
            case 6:
                Context context2 = appComponent.app.context;
                PrefsStore prefsStore3 = (PrefsStore) appComponent.connectionSettings.get();
                return new ResponseParser(context2, prefsStore3);
            case 7:
                IpInfoRepository ipInfoRepository = (IpInfoRepository) appComponent.fileStore.get();
                LocationMapper locationMapper = (LocationMapper) appComponent.clock.get();
                return new IpInfoSource(ipInfoRepository, locationMapper);
            case 8:
                Context context3 = appComponent.app.context;
                ApiService apiService3 = (ApiService) appComponent.sessionStore.get();
                PublicIpInfoService publicIpInfoService = (PublicIpInfoService) appComponent.logger.get();
                PrefsStore prefsStore4 = (PrefsStore) appComponent.connectionSettings.get();
                return new IpInfoRepository(context3, apiService3, publicIpInfoService, prefsStore4);
            case 9:
                Moshi moshi3 = (Moshi) appComponent.requestQueue.get();
                // Separate client with short timeouts and none of the interceptors from the main
                // client.
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                timeUnit.getClass();
                builder2.s = rb.g_2.b(5L);
                timeUnit.getClass();
                builder2.t = rb.g_2.b(3L);
                timeUnit.getClass();
                builder2.u = rb.g_2.b(5L);
                OkHttpClient ipInfoClient = new OkHttpClient(builder2);
                q7.q_2 retrofitBuilder2 = new q7.q_2(9);
                retrofitBuilder2.p = ipInfoClient;
                retrofitBuilder2.d("https://ipinfo.io/");
                jc.a_2 converterFactory2 = new jc.a_2(moshi3);
                ((ArrayList) retrofitBuilder2.r).add(converterFactory2);
                PublicIpInfoService publicIpInfoService2 = (PublicIpInfoService) retrofitBuilder2.e().create(PublicIpInfoService.class);
                return publicIpInfoService2;
            case 10:
                return new LocationMapper();
            case 11:
                ApiService apiService4 = (ApiService) appComponent.sessionStore.get();
                PrefsStore prefsStore5 = (PrefsStore) appComponent.connectionSettings.get();
                return new ProxyApi(apiService4, prefsStore5);
            case 12:
                return new ServerMapper();
            case 13:
                ProxyApi proxyApi = (ProxyApi) appComponent.networkExecutor.get();
                ServerMapper serverMapper = (ServerMapper) appComponent.resourceResolver.get();
                return new CountryRepository(proxyApi, serverMapper);
            case 14:
                ProxyApi proxyApi2 = (ProxyApi) appComponent.networkExecutor.get();
                ServerMapper serverMapper2 = (ServerMapper) appComponent.resourceResolver.get();
                return new PreferredListSource(proxyApi2, serverMapper2);
            case 15:
                VpnConnectionManager vpnConnectionManager = (VpnConnectionManager) appComponent.encryptor.get();
                ConnectInfoRepository connectInfoRepository = (ConnectInfoRepository) appComponent.downloader.get();
                ConnectionChecker connectionChecker = (ConnectionChecker) appComponent.installer.get();
                ProxyRepository createClientConfig = appComponent.createClientConfig();
                IpInfoSource ipInfoSource = (IpInfoSource) appComponent.httpClientConfig.get();
                PermissionChecker permissionChecker = (PermissionChecker) appComponent.permissionChecker.get();
                return new VpnSessionManager(vpnConnectionManager, connectInfoRepository, connectionChecker, createClientConfig, ipInfoSource, permissionChecker);
            case 16:
                return new VpnConnectionManager(appComponent.app.context, TunVpnService.class, false, DnsMode.Virtual);
            case 17:
                ConnectApi mobileNetworkDetector = (ConnectApi) appComponent.sharedLock.get();
                ConnectInfoMapper versionChecker = (ConnectInfoMapper) appComponent.versionChecker.get();
                return new ConnectInfoRepository(mobileNetworkDetector, versionChecker);
            case 18:
                ApiService apiService5 = (ApiService) appComponent.sessionStore.get();
                return new ConnectApi(apiService5);
            case 19:
                NodeMapper travelTracker = (NodeMapper) appComponent.updatePoller.get();
                ConfigMapper dispatcherHint = (ConfigMapper) appComponent.updateNotifier.get();
                return new ConnectInfoMapper(travelTracker, dispatcherHint);
            case 20:
                new AppModule(12);
                return new NodeMapper();
            case 21:
                return new ConfigMapper();
            case 22:
                ConnectApi mobileNetworkDetector2 = (ConnectApi) appComponent.sharedLock.get();
                return new ConnectionChecker(mobileNetworkDetector2);
            case 23:
                return new PermissionChecker(appComponent.app.context);
            case 24:
                return new EventMapper();
            case 25:
                ProxyApi proxyApi3 = (ProxyApi) appComponent.networkExecutor.get();
                return new CommonStringRepository(proxyApi3);
            case 26:
                ProxyApi proxyApi4 = (ProxyApi) appComponent.networkExecutor.get();
                return new StringListSource(proxyApi4);
            case 27:
                ProxyApi proxyApi5 = (ProxyApi) appComponent.networkExecutor.get();
                return new TagListSource(proxyApi5);
            case 28:
                ProxyApi proxyApi6 = (ProxyApi) appComponent.networkExecutor.get();
                return new StringListRepository(proxyApi6);
            case 29:
                LatestVersionSource eventBus = (LatestVersionSource) appComponent.eventBus.get();
                return new UpdateChecker(eventBus);
            case 30:
                Preferences preferences = (Preferences) appComponent.preferences.get();
                UpdateInfoMapper analyticsSink = (UpdateInfoMapper) appComponent.analyticsSink.get();
                return new LatestVersionSource(preferences, analyticsSink);
            case 31:
                NotificationMapper contextHolder = (NotificationMapper) appComponent.contextHolder.get();
                return new UpdateInfoMapper(contextHolder);
            case 32:
                return new NotificationMapper();
            case 33:
                OkHttpClient noRetryClient = (OkHttpClient) appComponent.locale.get();
                Context context4 = appComponent.app.context;
                return new UpdateRepository(noRetryClient, context4);
            case 34:
                // Plain client without interceptors, so its requests skip the session and token
                // refresh handling.
                OkHttpClient.Builder builder3 = new OkHttpClient.Builder();
                builder3.t = rb.g_2.b(30L);
                timeUnit.getClass();
                builder3.u = rb.g_2.b(120L);
                return new OkHttpClient(builder3);
            case 35:
                IpInfoRepository ipInfoRepository2 = (IpInfoRepository) appComponent.fileStore.get();
                LoginMapper loginMapper = (LoginMapper) appComponent.retryPolicy.get();
                return new LoginSource(ipInfoRepository2, loginMapper);
            case 36:
                return new LoginMapper();
            case 37:
                IpInfoRepository ipInfoRepository3 = (IpInfoRepository) appComponent.fileStore.get();
                UserLocalStore userCache = (UserLocalStore) appComponent.bannerStore.get();
                return new UserInfoRepository(ipInfoRepository3, userCache);
            case 38:
                UserInfoMapper userInfoSource = (UserInfoMapper) appComponent.userCache.get();
                return new UserLocalStore(userInfoSource);
            case 39:
                return new UserInfoMapper();
            case 40:
                ProxyApi proxyApi7 = (ProxyApi) appComponent.networkExecutor.get();
                ConnectInfoMapper versionChecker2 = (ConnectInfoMapper) appComponent.versionChecker.get();
                return new ConnectInfoSource(proxyApi7, versionChecker2);
            case 41:
                Context context5 = appComponent.app.context;
                PrefsStore preferences2 = (PrefsStore) appComponent.connectionSettings.get();
                return new InstalledAppsRepository(context5, preferences2);
            case 42:
                IpInfoRepository ipInfoRepository4 = (IpInfoRepository) appComponent.fileStore.get();
                return new CurrentIpSource(ipInfoRepository4);
            default:
                // Unknown id fails at once, with the id as the message.
                throw new AssertionError(id);
        }
    }
}
