/*
 * Resumes a suspended UserInfoRepository.fetchUserInfo call by storing the resumed value and
 * calling fetchUserInfo again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationF extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserInfoRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume; the four value arguments go as null, and any result other
        // than COROUTINE_SUSPENDED is boxed.
        this.label |= Integer.MIN_VALUE;
        obj = this.this$0.fetchUserInfo(null, null, null, null, this);
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : ContinuationResults.box(obj);
    }

    public SuspendingCallContinuationF(UserInfoRepository userInfoRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userInfoRepository;
    }
}
