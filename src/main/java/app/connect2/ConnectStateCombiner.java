/*
 * Packs three values into a kotlin Triple through a four-argument suspend function. invoke
 * receives the three values plus a Continuation, copies them into a fresh ConnectStateCombiner of
 * the same variant, and runs invokeSuspend on that copy at once. The variant sets the type of the
 * middle value: 0 expects a ConnectState, and any other variant expects a ConnectionStatus. In
 * both cases the first value is ConnectData and the third is a Boolean. Each call gets its own
 * instance, so separate calls never share L$0, L$1 or Z$0.
 */
package app.connect2;

import com.brarerex.android.domain.model.ConnectData;
import com.zalbetix.lib.ConnectionStatus;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class ConnectStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public ConnectData L$0;
    public boolean Z$0;
    /**
     * Held as Object so one field serves both variants; invokeSuspend casts it back to
     * ConnectState or ConnectionStatus according to variant.
     */
    public Object L$1;
    public final int variant;

    public ConnectStateCombiner(int arity, Continuation continuation, int variant) {
        super(arity, continuation);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object completion) {
        Continuation continuation = (Continuation) completion;
        int variant = this.variant;
        ConnectData connectData = (ConnectData) obj;
        switch (variant) {
            case 0:
                {
                    ConnectState connectState = (ConnectState) obj2;
                    // Unboxing throws NullPointerException if the third argument is null.
                    boolean zBooleanValue = (Boolean) obj3;
                    // Arity 4 matches the four parameters of invoke, and the new instance keeps
                    // this variant.
                    ConnectStateCombiner connectStateCombiner = new ConnectStateCombiner(4, continuation, 0);
                    connectStateCombiner.L$0 = connectData;
                    connectStateCombiner.L$1 = connectState;
                    connectStateCombiner.Z$0 = zBooleanValue;
                    return connectStateCombiner.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ConnectionStatus connectionStatus = (ConnectionStatus) obj2;
                    boolean zBooleanValue = (Boolean) obj3;
                    ConnectStateCombiner connectStateCombiner = new ConnectStateCombiner(4, continuation, 1);
                    connectStateCombiner.L$0 = connectData;
                    connectStateCombiner.L$1 = connectionStatus;
                    connectStateCombiner.Z$0 = zBooleanValue;
                    return connectStateCombiner.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    ConnectData connectData = this.L$0;
                    ConnectState connectState = (ConnectState) this.L$1;
                    boolean switchedEnabled = this.Z$0;
                    // Rethrows only if obj is a failed Result; invoke always passes Unit, so the
                    // Triple is returned directly.
                    ResultKt.throwOnFailure(obj);
                    return new Triple(connectData, connectState, switchedEnabled);
                }
            default:
                {
                    ConnectData connectData = this.L$0;
                    ConnectionStatus connectionStatus = (ConnectionStatus) this.L$1;
                    boolean switchedEnabled = this.Z$0;
                    ResultKt.throwOnFailure(obj);
                    return new Triple(connectData, connectionStatus, switchedEnabled);
                }
        }
    }
}
