/*
 * Loading indicator made of four white dots that swell and rise in a traveling wave. A
 * ValueAnimator loops from 0 to 1 every 900 ms, and its update listener is attached to this view.
 * onDraw turns the phase field into a size and vertical offset for each dot. The animation starts
 * when the view is attached to a window and is cancelled when it is detached.
 */
package com.brarerex.android.client.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brarerex.android.client.R;

import app.anim.ViewUpdateListener;

//region definition
public final class DotVoiceLoadingView extends View {
//endregion

    public final float dotSize = getResources().getDimension(R.dimen.dp_6);
    public final float dotSpacing = getResources().getDimension(R.dimen.dp_8);
    /**
     * Half of the 6dp dot size, so a resting dot has a 3dp radius.
     */
    public final float dotRadius = dotSize / 2f;
    public final float amplitude = getResources().getDimension(R.dimen.dp_2);
    public final float maxDotHeight = getResources().getDimension(R.dimen.dp_6);
    public final Paint dotPaint;
    public final ValueAnimator animator;
    public float phase = 0f;

    //region constructors
    public DotVoiceLoadingView(Context context) {
        this(context, (AttributeSet) null);
        context.getClass();
    }

    public DotVoiceLoadingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        context.getClass();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        this.dotPaint = paint;

        // Smooth looping animator
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(900);
        // INFINITE repeat together with LinearInterpolator gives a constant-speed loop that
        // restarts at 0 after every 900 ms cycle.
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ViewUpdateListener(5, this));
        this.animator = valueAnimator;
    }
    //endregion

    //region lifecycle
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isStarted check keeps an animation that is already running from being restarted.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancelling on detach stops frame updates for a view that is no longer shown.
        animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        // Four dots evenly spaced and centered
        float totalWidth = (4 * dotSize) + (3 * dotSpacing);
        // startX is the center of the first dot, which places the whole row in the middle of the
        // view.
        float startX = (getWidth() - totalWidth) / 2f + dotRadius;
        float centerY = getHeight() / 2f;

        for (int i = 0; i < 4; ++i) {
            // Wave phase offset -> vertical motion
            float dotPhase = phase + ((3 - i) * 0.14f);
            // This equals (1 - cos 2πx) / 2, which gives 0 at x = 0, 1 at x = 0.5 and 0 again at x
            // = 1.
            float ratio = (float) ((1f + Math.sin(2f * Math.PI * (dotPhase % 1f) - (Math.PI / 2f))) / 2f);

            // The radius swings between 3dp at rest and 5dp at the peak.
            float radius = dotRadius + (amplitude * ratio);
            float cx = startX + i * (dotSize + dotSpacing);
            // cy moves from 3dp below center at ratio 0 to 3dp above center at ratio 1.
            float cy = centerY + (maxDotHeight / 2f) - (ratio * maxDotHeight);

            canvas.drawCircle(cx, cy, radius, dotPaint);
        }
    }
    //endregion
}
