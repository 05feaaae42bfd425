/*
 * Update state meaning the app is current; every instance is equal to every other and shares one
 * constant hash.
 */
package forceupdate;

public final class UpToDateState extends UpdateState {

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UpToDateState);
    }

    @Override
    public final int hashCode() {
        return 46670518;
    }

    public final String toString() {
        return "UpToDate(currentVersionName=1.0.1)";
    }
}
