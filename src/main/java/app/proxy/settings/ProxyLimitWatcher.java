/*
 * Text watchers for the delay and maximum refresh fields, where each instance acts by its type and
 * only in afterTextChanged. The fragment adds a pushing watcher (type 0 or 1) and then a clamping
 * watcher (type 2 or 3) to each field. A typed value therefore reaches the view model through
 * updateState first. A value over the limit is then replaced in the field, which fires both
 * watchers again with the limit value.
 */
package app.proxy.settings;

import android.text.Editable;
import android.text.TextWatcher;

import app.databinding.AutoSettingsBinding;
import kotlin.text.StringsKt;

/**
 * Types 0 and 1 push the delay and maximum refresh edits into the view model,
 * types 2 and 3 clamp the same edits to their upper limits.
 */
public final class ProxyLimitWatcher implements TextWatcher {
    /**
     * Any value from 3 upward takes the default branch, which is the maximum refresh clamp.
     */
    public final int type;
    public final ProxySettingsFragment fragment;

    public ProxyLimitWatcher(ProxySettingsFragment proxySettingsFragment, int i) {
        this.type = i;
        this.fragment = proxySettingsFragment;
    }

    // Empty handlers for the text callbacks that need no work.
    private final void beforeDelayChanged(int start, int count, int after, CharSequence text) {}

    private final void onDelayChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeMaxRefreshChanged(int start, int count, int after, CharSequence text) {}

    private final void onMaxRefreshChanged(int start, int before, int count, CharSequence text) {}

    private final void beforeDelayLimitChecked(int start, int count, int after, CharSequence text) {}

    private final void onDelayLimitChecked(int start, int before, int count, CharSequence text) {}

    private final void beforeMaxRefreshLimitChecked(int start, int count, int after, CharSequence text) {}

    private final void onMaxRefreshLimitChecked(int start, int before, int count, CharSequence text) {}

    @Override
    public final void afterTextChanged(Editable editable) {
        String str;
        Integer y0;
        switch (this.type) {
            case 0:
                // Empty text, or text that is not a valid int (such as "12a" or a number beyond
                // the int range), gives null and leaves the view model unchanged. Text "4500"
                // becomes a ProxyStateUpdate that replaces delayTime with 4500.
                Integer y02 = StringsKt.toIntOrNull(String.valueOf(editable));
                if (y02 != null) {
                    int intValue = y02.intValue();
                    ProxyStateUpdate stateUpdate = new ProxyStateUpdate(intValue,0);
                    ProxySettingsViewModel viewModel = this.fragment.getViewModel();
                    viewModel.updateState(stateUpdate);
                    return;
                }
                return;
            case 1:
                Integer y03 = StringsKt.toIntOrNull(String.valueOf(editable));
                if (y03 != null) {
                    int intValue2 = y03.intValue();
                    ProxyStateUpdate stateUpdate2 = new ProxyStateUpdate(intValue2,1);
                    ProxySettingsViewModel viewModel2 = this.fragment.getViewModel();
                    viewModel2.updateState(stateUpdate2);
                    return;
                }
                return;
            case 2:
                // Null or unparsable text counts as 0, which is under the limit, so the field is
                // left as it is.
                if (editable == null || (str = editable.toString()) == null || (y0 = StringsKt.toIntOrNull(str)) == null) {
                    y0 = 0;
                }
                int intValue3 = y0.intValue();
                // Example: "45000" exceeds 30000, so the field is set to "30000". That setText
                // fires the watchers again: the pushing watcher sends 30000, and this case then
                // sees 30000, which is not above the limit, so it stops.
                if (intValue3 > 30000) {
                    AutoSettingsBinding autoSettingsBinding = this.fragment.getBinding();
                    autoSettingsBinding.delayEdit.setText("30000");
                    this.fragment.getBinding().delayEdit.clearFocus();
                    return;
                }
                return;
            default:
                if (editable == null || (str = editable.toString()) == null || (y0 = StringsKt.toIntOrNull(str)) == null) {
                    y0 = 0;
                }
                int intValue4 = y0.intValue();
                // The same clamp for the maximum refresh field with a limit of 10000, so "12000"
                // is rewritten to "10000" and that value is pushed in turn.
                if (intValue4 > 10000) {
                    AutoSettingsBinding autoSettingsBinding2 = this.fragment.getBinding();
                    autoSettingsBinding2.maxRefreshEdit.setText("10000");
                    this.fragment.getBinding().maxRefreshEdit.clearFocus();
                    return;
                }
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.type) {
        }
    }
}
