/*
 * Service-level Hilt component that injects TunVpnService: it gives the service a
 * SplitTunnelRepository built on the installed-apps repository from the application component.
 */
package app.di;

import app.proxydata.SplitTunnelRepository;
import app.split.InstalledAppsRepository;
import app.vpn.VpnServiceInjector;

import com.brarerex.android.client.t2p.TunVpnService;

import dagger.hilt.internal.GeneratedComponent;

public final class ServiceComponent implements VpnServiceInjector, dagger.hilt.android.components.ServiceComponent, GeneratedComponent {
    public final AppComponent dependencies;

    public ServiceComponent(AppComponent appComponent) {
        this.dependencies = appComponent;
    }

    @Override
    public final void injectTunVpnService(TunVpnService service) {
        // A new repository is made per injection, while the InstalledAppsRepository inside it
        // comes from the application component's provider.
        service.getSplitTunnelConfigUseCase = new SplitTunnelRepository(
                (InstalledAppsRepository) this.dependencies.installedAppsRepositoryProvider.get(), 0);
    }
}
