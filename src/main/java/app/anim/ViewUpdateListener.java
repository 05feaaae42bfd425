/*
 * Feeds a float animator's value into one of three custom views and redraws it. The kind given at
 * construction decides which cast is made, so the kind and the view must match, or
 * onAnimationUpdate throws ClassCastException on the first frame.
 */
package app.anim;

import android.animation.ValueAnimator;

import com.brarerex.android.client.views.CustomSwitch;
import com.brarerex.android.client.views.DotVoiceLoadingView;
import com.brarerex.android.client.views.GradientLoadingView;

/**
 * One animator listener for several views, chosen by kind: it stores the animated value in the
 * view's animated field and redraws the view.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object view;

    public ViewUpdateListener(int kind, Object view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, as ValueAnimator.ofFloat does; an int animator
        // would make this cast fail.
        float value = (Float) animation.getAnimatedValue();
        switch (this.kind) {
            case 4: {
                CustomSwitch customSwitch = (CustomSwitch) this.view;
                customSwitch.progress = value;
                customSwitch.invalidate();
                return;
            }
            case 5: {
                DotVoiceLoadingView dotView = (DotVoiceLoadingView) this.view;
                dotView.phase = value;
                dotView.invalidate();
                return;
            }
            // Any kind other than 4 or 5, for example 0, treats the view as a GradientLoadingView
            // and drives its angle.
            default: {
                GradientLoadingView loadingView = (GradientLoadingView) this.view;
                loadingView.angle = value;
                loadingView.invalidate();
                return;
            }
        }
    }
}
