/*
 * Runnable whose id picks one of three steps on the helper's toast view: fade it in and arm an
 * auto-hide, reset it to gone at rest, or ask the helper to hide. The show step creates the id-2
 * instance that later calls hide and keeps it in helper.hideRunnable, so the next show can cancel
 * it.
 */
package app.connect;

import android.view.View;

import app.toast.ViewModelProviderHelper;

public final class DelayedFadeRunnable implements Runnable {
    public final int id;
    public final ViewModelProviderHelper helper;

    public DelayedFadeRunnable(ViewModelProviderHelper viewModelProviderHelper, int i) {
        this.id = i;
        this.helper = viewModelProviderHelper;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 0:
                // Fade the view in and schedule it to hide after a delay.
                ViewModelProviderHelper viewModelProviderHelper = this.helper;
                View view = (View) viewModelProviderHelper.toastView;
                // Cancelling first stops an animation still running on the view from overriding
                // the visibility, offset and alpha set below.
                view.animate().cancel();
                view.setVisibility(0);
                view.setTranslationY(0.0f);
                view.setAlpha(0.0f);
                view.animate().alpha(1.0f).setDuration(180).start();
                DelayedFadeRunnable delayedFadeRunnable = (DelayedFadeRunnable) viewModelProviderHelper.hideRunnable;
                if (delayedFadeRunnable != null) {
                    // Removing the old timer restarts the countdown, so with two toasts shown one
                    // second apart the view stays up 3000 ms after the second.
                    view.removeCallbacks(delayedFadeRunnable);
                }
                DelayedFadeRunnable delayedFadeRunnable2 = new DelayedFadeRunnable(viewModelProviderHelper, 2);
                viewModelProviderHelper.hideRunnable = delayedFadeRunnable2;
                view.postDelayed(delayedFadeRunnable2, 3000);
                return;
            case 1:
                View view2 = (View) this.helper.toastView;
                // 8 is View.GONE; translation is reset to 0 so a later show starts from the rest
                // position.
                view2.setVisibility(8);
                view2.setTranslationY(0.0f);
                return;
            default:
                this.helper.hide();
                return;
        }
    }
}
