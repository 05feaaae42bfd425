package app.selector;

import android.view.View;
import android.widget.PopupWindow;

import com.brarerex.android.client.views.SplitModeSelectorView;
import com.brarerex.android.common.enum_.SplitMode;

import kotlin.jvm.functions.Function1;

/**
 * Click on a row of the split-mode dropdown: index 0 picks the allow list, 1 the block list. A
 * changed mode is set on the selector and reported through onModeChanged; the popup then closes.
 */
public final class SplitModeOptionListener implements View.OnClickListener {
    public final SplitModeSelectorView view;
    public final PopupWindow popup;
    public final int index;

    public SplitModeOptionListener(SplitModeSelectorView view, PopupWindow popup, int index) {
        this.view = view;
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        SplitMode mode = index == 0 ? SplitMode.ALLOWLIST : SplitMode.BLOCKLIST;
        if (mode != view.getMode()) {
            view.setMode(mode);
            Function1 listener = view.getOnModeChanged();
            if (listener != null) {
                listener.invoke(mode);
            }
        }
        popup.dismiss();
    }
}
