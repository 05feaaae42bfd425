package text;

public final class FallbackStrings {
    private FallbackStrings() {
    }

    /**
     * Returns the first argument that is not null, or null when all are null.
     */
    public static String firstNonNull(String... values) {
        for (String value : values) {
            if (value != null) {
                return value;
            }
        }
        return null;
    }
}
