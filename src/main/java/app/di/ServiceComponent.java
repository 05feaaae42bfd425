package app.di;

import app.vpn.VpnServiceInjector;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Service component that depends only on the app component.
 */
public final class ServiceComponent implements VpnServiceInjector, GeneratedComponent {
    public final AppComponent dependencies;

    public ServiceComponent(AppComponent appComponent) {
        this.dependencies = appComponent;
    }
}
