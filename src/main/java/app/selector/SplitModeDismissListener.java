package app.selector;

import android.widget.PopupWindow;

import com.brarerex.android.client.views.SplitModeSelectorView;

/**
 * The split-mode dropdown closed: the card's arrow turns back and the selector forgets the popup,
 * so its next click opens a new one.
 */
public final class SplitModeDismissListener implements PopupWindow.OnDismissListener {
    public final SplitModeSelectorView view;

    public SplitModeDismissListener(SplitModeSelectorView view) {
        this.view = view;
    }

    @Override
    public final void onDismiss() {
        view.binding.icon.animate().rotation(0.0f).start();
        view.popupWindow = null;
    }
}
