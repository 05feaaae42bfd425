/*
 * Suspend lambda that takes a Boolean and a continuation and shows or hides MainActivity's
 * progress indicator to match the value. invoke makes a fresh instance per call through create,
 * which stores the Boolean in connected, then runs invokeSuspend on it, which finishes without
 * suspending.
 */
package app.connect;

import com.brarerex.android.client.screen.activity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VpnStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean connected;
    public final MainActivity activity;

    public VpnStateUpdater(MainActivity mainActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VpnStateUpdater vpnStateUpdater = new VpnStateUpdater(this.activity, continuation);
        vpnStateUpdater.connected = ((Boolean) obj).booleanValue();
        return vpnStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        return ((VpnStateUpdater) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = this.connected;
        // Rethrows if the coroutine was resumed with a failure, before any UI change is made.
        ResultKt.throwOnFailure(obj);
        this.activity.setProgressVisible(z);
        return Unit.INSTANCE;
    }
}
