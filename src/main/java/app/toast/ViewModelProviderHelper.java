/*
 * Drives one toast view. show fills in the message and icon, then posts the fade-in and hide
 * schedule. hide cancels whatever is pending and fades the view out. The two share hideRunnable,
 * the hide that is still scheduled on the view's queue.
 */
package app.toast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.connect.DelayedFadeRunnable;
import app.connect.Outcome;
import app.connect.ViewClickListener;

import com.brarerex.android.client.R;

/**
 * In-app toast shown in a layout's toast view: fades in for 180 ms, hides itself 3000 ms after the
 * last show (DelayedFadeRunnable), and hides at once when tapped.
 */
public final class ViewModelProviderHelper {
    public final Object toastView;
    /**
     * Pending hide callback, or null when none is queued; hide clears it so the same callback is
     * not removed twice.
     */
    public Object hideRunnable;

    public ViewModelProviderHelper(View toastView) {
        this.toastView = toastView;
        toastView.setOnClickListener(new ViewClickListener(0, this));
    }

    public final void show(String message, Outcome outcome) {
        View view = (View) this.toastView;
        TextView textView = view.findViewById(R.id.textToastMessage);
        // Each lookup is null-checked, so a layout that lacks the text or icon view still shows
        // the toast.
        if (textView != null) {
            textView.setText(message);
        }
        ImageView iconView = view.findViewById(R.id.imageToastIcon);
        if (iconView != null) {
            // Only ERROR gets the error icon; any other outcome, null included, gets the success
            // icon.
            iconView.setImageResource(outcome == Outcome.ERROR ? R.drawable.ic_toast_error : R.drawable.ic_toast_success);
        }
        view.post(new DelayedFadeRunnable(this, 0));
    }

    public final void showToast(String message, Outcome outcome) {
        show(message, outcome);
    }

    public final void hide() {
        View view = (View) this.toastView;
        Runnable pending = (Runnable) this.hideRunnable;
        if (pending != null) {
            view.removeCallbacks(pending);
            this.hideRunnable = null;
        }
        // Cancelling first stops a fade-in that is still running, so the 180 ms fade-out starts
        // from the current alpha.
        view.animate().cancel();
        view.animate().alpha(0.0f).setDuration(180).withEndAction(new DelayedFadeRunnable(this, 1)).start();
    }
}
