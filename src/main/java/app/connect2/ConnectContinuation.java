package app.connect2;

public final class ConnectContinuation extends da.c_2 {
    public Object result;
    public int label;
    public final ConnectViewModel viewModel;

    public ConnectContinuation(ConnectViewModel viewModel, da.c_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit in label marks this frame as resumed before resolveCountryCode is
        // re-entered with it.
        this.label |= Integer.MIN_VALUE;
        return ConnectViewModel.resolveCountryCode(this.viewModel, this);
    }
}
