/*
 * Injects the tunnel service's dependencies before the proxy service's own start-up runs: onCreate
 * injects first and only then calls the superclass. The service component manager is created
 * lazily, at most once per instance, and injection also happens at most once.
 */
package vpn;

import app.vpn.VpnServiceInjector;

import com.brarerex.android.client.t2p.TunVpnService;
import com.zalbetix.lib.Tun2ProxyService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of TunVpnService (what Hilt generates as Hilt_TunVpnService): builds the service
 * component on first use and injects the service before Tun2ProxyService starts.
 */
public abstract class BaseVpnService extends Tun2ProxyService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked read see a fully built manager,
     * and the lock stops two threads from each building one.
     */
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void inject() {
        // The flag is set before injecting, so a repeated call returns without injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((VpnServiceInjector) generatedComponent()).injectTunVpnService((TunVpnService) this);
        }
    }
}
