package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

/**
 * Mirrors each emitted Boolean into progress visibility.
 */
public final class VpnStateUpdater extends da.h_2 implements ma.p_2 {
    public boolean connected;
    public final MainActivity activity;

    public VpnStateUpdater(MainActivity mainActivity, ba.d_2 continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final ba.d_2 create(Object obj, ba.d_2 continuation) {
        VpnStateUpdater vpnStateUpdater = new VpnStateUpdater(this.activity, continuation);
        // Each emission gets its own instance, so runs never share the connected field.
        vpnStateUpdater.connected = ((Boolean) obj).booleanValue();
        return vpnStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((VpnStateUpdater) create(obj, (ba.d_2) obj2)).invokeSuspend(x9.y_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.connected;
        x9.a_2.d(obj);
        this.activity.setProgressVisible(z);
        return x9.y_2.a;
    }
}
