/*
 * A value holding one affectsCurrentConnection flag. equals, hashCode and toString depend on that
 * flag alone, so two results compare equal exactly when their flags match.
 */
package app.proxy.settings;

public final class ProxySettingsSaveResult {
    public final boolean affectsCurrentConnection;

    public ProxySettingsSaveResult(boolean articulate) {
        this.affectsCurrentConnection = articulate;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ProxySettingsSaveResult)) {
            return false;
        }
        ProxySettingsSaveResult proxySettingsSaveResult = (ProxySettingsSaveResult) object;
        return this.affectsCurrentConnection == proxySettingsSaveResult.affectsCurrentConnection;
    }

    @Override
    public final int hashCode() {
        // The hash is Boolean.hashCode of the flag, which keeps it consistent with equals.
        return Boolean.hashCode(this.affectsCurrentConnection);
    }

    @Override
    public final String toString() {
        return "ProxySettingsSaveResult(affectsCurrentConnection=" + this.affectsCurrentConnection + ")";
    }
}
