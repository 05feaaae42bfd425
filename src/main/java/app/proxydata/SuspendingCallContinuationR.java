/*
 * Resumes a suspended CountryRepository.getCountries call by storing the resumed value and calling
 * getCountries again with this continuation.
 */
package app.proxydata;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.mapper.ServerMapper;

public final class SuspendingCallContinuationR extends ContinuationImpl {
    public ServerMapper L$0;
    public Object result;
    public int label;
    public final CountryRepository this$0;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The sign bit in label flags a resume; the result returns as is, unboxed.
        return this.this$0.getCountries(this);
    }

    public SuspendingCallContinuationR(CountryRepository countryRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = countryRepository;
    }
}
