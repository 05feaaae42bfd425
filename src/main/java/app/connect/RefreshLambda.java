/*
 * Runs one of two refresh actions for a ProxyViewModel as a coroutine body: case 0 asks the
 * analytics sink to refresh backup domains, and case 1 hands the server repository's
 * InstalledAppsRepository to PackageReceiver.refresh. create makes a fresh instance with the same
 * host and case, and invoke goes through create before running invokeSuspend directly, always
 * returning Unit.
 */
package app.connect;

import app.split.InstalledAppsRepository;
import app.split.PackageReceiver;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class RefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int caseIndex;
    public final ProxyViewModel host;

    public RefreshLambda(ProxyViewModel proxyViewModel, Continuation continuation, int i) {
        // The arity 2 given to SuspendLambda matches the scope and continuation that invoke takes.
        super(2, continuation);
        this.host = proxyViewModel;
        this.caseIndex = i;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (caseIndex) {
            case 0:
                return new RefreshLambda(host, continuation, 0);
            default:
                return new RefreshLambda(host, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (caseIndex) {
            case 0:
                RefreshLambda refreshLambda = (RefreshLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                // The result of invokeSuspend is discarded; both branches return Unit anyway.
                refreshLambda.invokeSuspend(unit);
                return unit;
            default:
                RefreshLambda refreshLambda2 = (RefreshLambda) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                refreshLambda2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                // Rethrows if resumed with a failed Result.
                ResultKt.throwOnFailure(obj);
                host.getAnalytics().sink.refreshBackupDomains();
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                InstalledAppsRepository installedAppsRepository = host.getServerRepository().dataStore;
                PackageReceiver.refresh(installedAppsRepository);
                return Unit.INSTANCE;
        }
    }
}
