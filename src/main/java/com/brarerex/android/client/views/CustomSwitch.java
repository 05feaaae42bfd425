/*
 * A view that draws its on/off state from progress alone. setChecked jumps progress to 0 or 1 and
 * redraws. The click listener animates progress through animator, and onDraw reads progress on
 * every frame for both the track colour and the thumb position. setEnabled dims the view.
 */
package com.brarerex.android.client.views;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.connect.ViewClickListener;

import com.brarerex.android.client.R;

import kotlin.jvm.functions.Function1;

/**
 * Switch drawn as a rounded track with a round thumb. A click toggles it and animates progress
 * (ViewClickListener kind 6); progress runs from 0 (off) to 1 (on).
 */
public final class CustomSwitch extends View {
    public boolean checked;
    /**
     * Kept in 0..1; values outside that range would move the thumb past the track's ends.
     */
    public float progress;
    /**
     * The running toggle animation, if any; setChecked cancels it.
     */
    public ValueAnimator animator;
    public final long animationDuration = 200L;
    public Function1 onCheckedChangeListener;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackBounds = new RectF();
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    public final int colorOff;
    public final int colorOn;

    public CustomSwitch(Context context) {
        this(context, null);
    }

    public CustomSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both colours are resolved once, at construction.
        this.colorOff = context.getColor(R.color.colorWhite10);
        this.colorOn = context.getColor(R.color.colorAccent);
        this.thumbPaint.setColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new ViewClickListener(6, this));
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 44 by 24 dp. resolveSize lets an exact or at-most parent spec
        // override it. At density 2.0 that is 88 by 48 px, unless the parent allows less.
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec), resolveSize((int) (24 * density), heightMeasureSpec));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // Half the height as corner radius turns the track's ends into semicircles.
        float radius = height / 2.0f;
        this.trackBounds.set(0.0f, 0.0f, width, height);
        // ArgbEvaluator blends each ARGB channel. At progress 0.5 the track sits halfway between
        // colorOff and colorOn.
        this.trackPaint.setColor((Integer) this.colorEvaluator.evaluate(this.progress, this.colorOff, this.colorOn));
        canvas.drawRoundRect(this.trackBounds, radius, radius, this.trackPaint);
        // Worked case, 88 by 48 px: inset 4.8, thumb radius 19.2, startX 24, endX 64. At progress
        // 0.5 the thumb centre is at x = 44.
        float inset = height * 0.1f;
        float thumbRadius = radius - inset;
        float startX = inset + thumbRadius;
        float endX = width - inset - thumbRadius;
        canvas.drawCircle(startX + (endX - startX) * this.progress, radius, thumbRadius, this.thumbPaint);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The disabled view keeps its state but shows at half opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    public final boolean isChecked() {
        return this.checked;
    }

    /**
     * Sets the state without animation and without calling the listener.
     */
    public final void setChecked(boolean checked) {
        // Stops any toggle animation before progress jumps to its end value.
        ValueAnimator running = this.animator;
        if (running != null) {
            running.cancel();
        }
        this.checked = checked;
        this.progress = checked ? 1.0f : 0.0f;
        invalidate();
    }

    public final void setOnCheckedChangeListener(Function1 listener) {
        this.onCheckedChangeListener = listener;
    }
}
