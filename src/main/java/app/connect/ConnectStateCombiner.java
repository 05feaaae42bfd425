/*
 * Two kinds of combine step share this class, chosen by caseIndex: cases 0 to 2 join three lists
 * end to end, and the default case turns a ConnectInfo, a ConnectionStatus and a tag string into a
 * Triple of connect data, status and a connected flag. invoke is the entry point; it copies its
 * three arguments onto a new instance and runs invokeSuspend on it at once, returning whatever
 * that produces. The fields first, second and third carry the arguments from invoke to
 * invokeSuspend, so they must be set before invokeSuspend runs.
 */
package app.connect;

import com.brarerex.android.domain.model.ConnectData;
import com.brarerex.android.domain.model.ConnectDataKt;
import com.brarerex.android.domain.model.ConnectInfo;
import com.zalbetix.lib.ConnectionStatus;

import java.util.List;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class ConnectStateCombiner extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Picks the branch in both invoke and invokeSuspend; 0, 1 and 2 concatenate lists, and any
     * other value takes the connect-state branch.
     */
    public final int caseIndex;
    public Object first;
    public Object second;
    public Object third;

    /**
     * The first argument goes to the SuspendLambda superclass (every call here passes 4) and the
     * last one becomes caseIndex.
     */
    public ConnectStateCombiner(int caseIndex, Continuation continuation, int i) {
        super(caseIndex, continuation);
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object completion) {
        Continuation continuationImpl = (Continuation) completion;
        switch (caseIndex) {
            case 0:
                List list = (List) obj;
                List list2 = (List) obj2;
                List list3 = (List) obj3;
                // A fresh instance per call keeps each call's inputs apart; the receiver's own
                // fields are never read or changed in invoke.
                ConnectStateCombiner connectStateCombiner = new ConnectStateCombiner(4, continuationImpl, 0);
                connectStateCombiner.first = list;
                connectStateCombiner.second = list2;
                connectStateCombiner.third = list3;
                return connectStateCombiner.invokeSuspend(Unit.INSTANCE);
            case 1:
                List list4 = (List) obj;
                List list5 = (List) obj2;
                List list6 = (List) obj3;
                ConnectStateCombiner connectStateCombiner2 = new ConnectStateCombiner(4, continuationImpl, 1);
                connectStateCombiner2.first = list4;
                connectStateCombiner2.second = list5;
                connectStateCombiner2.third = list6;
                return connectStateCombiner2.invokeSuspend(Unit.INSTANCE);
            case 2:
                List list7 = (List) obj;
                List list8 = (List) obj2;
                List list9 = (List) obj3;
                ConnectStateCombiner connectStateCombiner3 = new ConnectStateCombiner(4, continuationImpl, 2);
                connectStateCombiner3.first = list7;
                connectStateCombiner3.second = list8;
                connectStateCombiner3.third = list9;
                return connectStateCombiner3.invokeSuspend(Unit.INSTANCE);
            default:
                ConnectInfo connectInfo = (ConnectInfo) obj;
                ConnectionStatus connectionStatus = (ConnectionStatus) obj2;
                String str = (String) obj3;
                ConnectStateCombiner connectStateCombiner4 = new ConnectStateCombiner(4, continuationImpl, 3);
                connectStateCombiner4.first = connectInfo;
                connectStateCombiner4.second = connectionStatus;
                connectStateCombiner4.third = str;
                return connectStateCombiner4.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                List list = (List) first;
                List list2 = (List) second;
                List list3 = (List) third;
                // throwOnFailure rethrows if the value passed in is a failed Result; invoke always
                // passes Unit, so execution goes on.
                ResultKt.throwOnFailure(obj);
                // Order is first, then second, then third: [a], [b, c] and [] give [a, b, c] as a
                // new list, with duplicates kept.
                return CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) list, (Iterable) list2), (Iterable) list3);
            case 1:
                List list4 = (List) first;
                List list5 = (List) second;
                List list6 = (List) third;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) list4, (Iterable) list5), (Iterable) list6);
            case 2:
                List list7 = (List) first;
                List list8 = (List) second;
                List list9 = (List) third;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) CollectionsKt.plus((Collection) list7, (Iterable) list8), (Iterable) list9);
            default:
                ConnectInfo info = (ConnectInfo) first;
                ConnectionStatus status = (ConnectionStatus) second;
                String activeTag = (String) third;
                ResultKt.throwOnFailure(obj);

                // A null info yields null data, which also forces the connected flag below to
                // false.
                ConnectData data = info != null ? info.getConnectData() : null;

                boolean isCloudTunnel = data != null && ConnectDataKt.isCloudActive(data);

                // Cloud must be active and the active tag must match "cloud", ignoring case
                boolean isVpnConnected = isCloudTunnel && activeTag != null && StringsKt.startsWith(activeTag, "cloud", true);

                // The tag test is a case-insensitive prefix check, so "Cloud-2" passes while
                // "my-cloud" does not; a null tag gives false, data may be null, and status is
                // passed through as received.
                return new Triple(data, status, isVpnConnected);
        }
    }
}
