/*
 * Resumes a suspended StringListSource.getStringList call: invokeSuspend saves the resumed value
 * and calls getStringList again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCallContinuationQ extends ContinuationImpl {
   public Object result;
   public int label;
   public final StringListSource this$0;

   public SuspendingCallContinuationQ(StringListSource stringListSource, ContinuationImpl continuation) {
      super(continuation);
      this.this$0 = stringListSource;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit of label marks a resume.
      this.label |= Integer.MIN_VALUE;
      obj = this.this$0.getStringList(null, this);
      // A suspension is returned unchanged so the caller keeps waiting; only a finished result is
      // boxed.
      if (obj == CoroutineSingletons.COROUTINE_SUSPENDED) {
         return obj;
      }
      return ContinuationResults.box(obj);
   }
}
