/*
 * The continuation for CountryListViewModel.buildCountryItems. invokeSuspend stores the resumed
 * outcome in result, marks flags, and calls buildCountryItems again with this object so the
 * function continues from the state saved here.
 */
package app.proxy.settings;

public final class SaveSettingsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.util.List callerOne;
    public java.util.List callerTwo;
    public Object result;
    public int flags;
    public final CountryListViewModel owner;

    public SaveSettingsContinuation(CountryListViewModel filterViewModel, kotlin.coroutines.Continuation continuation) {

        super(continuation);
        this.owner = filterViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the continuation as resumed
        this.flags = Integer.MIN_VALUE | this.flags;
        return CountryListViewModel.buildCountryItems(this.owner, this);
    }
}
