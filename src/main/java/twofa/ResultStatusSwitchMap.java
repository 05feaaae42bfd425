package twofa;

// Branch numbers for ResultStatus ordinals; unmapped ordinals stay 0.
public abstract class ResultStatusSwitchMap {
    public static final int[] branches;

    static {
        int[] is = new int[ResultStatus.values().length];
        try {
            // Ordinal 1 selects the success path and ordinal 2 the failure path in
            // VerifySuccessHandler.
            is[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        branches = is;
    }
}
