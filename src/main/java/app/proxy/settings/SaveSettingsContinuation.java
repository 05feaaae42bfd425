package app.proxy.settings;

/**
 * Continuation for CountryListViewModel.buildCountryItems. Each resume stores the result and calls
 * that method again with this object.
 */
public final class SaveSettingsContinuation extends da.c_2 {
    public z9.c_2 callerOne;
    public z9.c_2 callerTwo;
    public Object result;
    public int flags;
    public final CountryListViewModel owner;

    public SaveSettingsContinuation(CountryListViewModel filterViewModel, da.c_2 continuation) {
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
