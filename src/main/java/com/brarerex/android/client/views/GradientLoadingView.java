/*
 * Draws a full ring stroked with a sweep gradient and spins it with a looping animator. The
 * animator starts on attach and is cancelled on detach, so it runs only while the view is in a
 * window. onSizeChanged sizes the ring and gradient, and onDraw rotates the canvas by angle before
 * drawing the ring.
 */
package com.brarerex.android.client.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.brarerex.android.client.R;

import app.anim.ViewUpdateListener;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GradientLoadingView extends View {
    public final Paint arcPaint;
    public final ValueAnimator animator;
    public final float strokeWidth;
    public final RectF arcBounds;
    /**
     * At 360 degrees the arc is a closed ring, so the gradient alone shows progress.
     */
    public final float sweepAngle;
    public final int colorSolid;
    public final int colorMid;
    public final int colorTrack;
    /**
     * The rotation in degrees that onDraw applies around the centre.
     */
    public float angle;

    public GradientLoadingView(Context context) {
        this(context, null, 2, null);
    }

    public GradientLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.colorSolid = Color.parseColor("#0084FF");
        this.colorMid = Color.parseColor("#800084FF");
        this.colorTrack = Color.parseColor("#0DFFFFFF");
        this.strokeWidth = getResources().getDimension(R.dimen.dp_4);
        this.sweepAngle = 360.0f;
        this.arcBounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(this.strokeWidth);
        this.arcPaint = paint;
        // Goes from 0 to 360 every 1200 ms, forever, at constant speed, so the ring turns at a
        // steady 300 degrees per second.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        valueAnimator.setDuration(1200L);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ViewUpdateListener(6, this));
        this.animator = valueAnimator;
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public GradientLoadingView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.animator.start();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here stops the repeating animator once the view leaves the window.
        this.animator.cancel();
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        canvas.save();
        // The shader turns with the canvas, so the whole gradient turns, not just the ring.
        canvas.rotate(this.angle, getWidth() / 2.0f, getHeight() / 2.0f);
        canvas.drawArc(this.arcBounds, 0.0f, this.sweepAngle, false, this.arcPaint);
        canvas.restore();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float pad = this.strokeWidth;
        // Insetting by the full stroke width keeps the round-capped stroke inside the view. For
        // example, w 100 and a 4 px stroke give a box from 4 to 96.
        this.arcBounds.set(pad, pad, w - pad, h - pad);
        // Colours sit at the start, middle and end of a turn from the centre, so the ring fades
        // from the faint track colour to solid.
        SweepGradient gradient = new SweepGradient(w / 2.0f, h / 2.0f, new int[]{this.colorTrack, this.colorMid, this.colorSolid}, new float[]{0.0f, 0.5f, 1.0f});
        this.arcPaint.setShader(gradient);
    }
}
