/*
 * Concatenates two lists for a coroutine caller: invoke receives the two lists and a continuation,
 * stores the lists on a new instance and immediately runs invokeSuspend, which returns first
 * followed by second. Six case indexes exist, 0 to 5, and each performs the same concatenation, so
 * the index only tags the instance. The fields first and second are the only state and carry data
 * from invoke to invokeSuspend.
 */
package app.connect;

import java.util.List;

import java.util.Collection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class MergeListsLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Read by invoke to choose the index given to the new instance and by invokeSuspend to choose
     * a branch; values outside 0 to 4 take the default branch.
     */
    public final int caseIndex;
    public List first;
    public List second;

    /**
     * The first argument is handed to SuspendLambda (every call here passes 3); the third becomes
     * caseIndex.
     */
    public MergeListsLambda(int caseIndex, Continuation continuation, int i) {
        super(caseIndex, continuation);
        this.caseIndex = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (caseIndex) {
            case 0:
                List list = (List) obj;
                List list2 = (List) obj2;
                // The third invoke argument is the continuation; the lists go onto a new instance,
                // so the receiver's own fields stay untouched.
                MergeListsLambda mergeListsLambda = new MergeListsLambda(3, (Continuation) obj3, 0);
                mergeListsLambda.first = list;
                mergeListsLambda.second = list2;
                return mergeListsLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                List list3 = (List) obj;
                List list4 = (List) obj2;
                MergeListsLambda mergeListsLambda2 = new MergeListsLambda(3, (Continuation) obj3, 1);
                mergeListsLambda2.first = list3;
                mergeListsLambda2.second = list4;
                return mergeListsLambda2.invokeSuspend(Unit.INSTANCE);
            case 2:
                List list5 = (List) obj;
                List list6 = (List) obj2;
                MergeListsLambda mergeListsLambda3 = new MergeListsLambda(3, (Continuation) obj3, 2);
                mergeListsLambda3.first = list5;
                mergeListsLambda3.second = list6;
                return mergeListsLambda3.invokeSuspend(Unit.INSTANCE);
            case 3:
                List list7 = (List) obj;
                List list8 = (List) obj2;
                MergeListsLambda mergeListsLambda4 = new MergeListsLambda(3, (Continuation) obj3, 3);
                mergeListsLambda4.first = list7;
                mergeListsLambda4.second = list8;
                return mergeListsLambda4.invokeSuspend(Unit.INSTANCE);
            case 4:
                List list9 = (List) obj;
                List list10 = (List) obj2;
                MergeListsLambda mergeListsLambda5 = new MergeListsLambda(3, (Continuation) obj3, 4);
                mergeListsLambda5.first = list9;
                mergeListsLambda5.second = list10;
                return mergeListsLambda5.invokeSuspend(Unit.INSTANCE);
            default:
                List list11 = (List) obj;
                List list12 = (List) obj2;
                // Any index other than 0 to 4 is mapped to 5 on the new instance.
                MergeListsLambda mergeListsLambda6 = new MergeListsLambda(3, (Continuation) obj3, 5);
                mergeListsLambda6.first = list11;
                mergeListsLambda6.second = list12;
                return mergeListsLambda6.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (caseIndex) {
            case 0:
                List list = first;
                List list2 = second;
                // Rethrows if the resumption value is a failed Result; from invoke it is always
                // Unit, so execution continues.
                ResultKt.throwOnFailure(obj);
                // Returns a new list, first then second: [x, y] and [z] give [x, y, z], with
                // duplicates kept.
                return CollectionsKt.plus((Collection) list, (Iterable) list2);
            case 1:
                List list3 = first;
                List list4 = second;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) list3, (Iterable) list4);
            case 2:
                List list5 = first;
                List list6 = second;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) list5, (Iterable) list6);
            case 3:
                List list7 = first;
                List list8 = second;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) list7, (Iterable) list8);
            case 4:
                List list9 = first;
                List list10 = second;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) list9, (Iterable) list10);
            default:
                List list11 = first;
                List list12 = second;
                ResultKt.throwOnFailure(obj);
                return CollectionsKt.plus((Collection) list11, (Iterable) list12);
        }
    }
}
