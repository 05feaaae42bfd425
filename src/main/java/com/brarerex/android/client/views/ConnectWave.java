/*
 * Draws a row of bottom-aligned bars of rising height, with the first activeBarCount bars in the
 * active color and the rest in the inactive color. Defaults are four bars with three active, and
 * XML attributes can override them. Each setter changes one value and calls invalidate, so the
 * next onDraw uses the new value. setPingNumber turns a ping value into an active-bar count.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.di.StyleableIds;

import com.brarerex.android.client.R;

import kotlin.ranges.RangesKt;

//region definition
public final class ConnectWave extends View {
//endregion

    public final Paint barPaint = new Paint(1);
    /**
     * Set only from XML, and 0 when absent, which draws square corners.
     */
    public final float barCornerRadius;
    /**
     * Values of barCount or more make every bar active.
     */
    public int activeBarCount;
    public int barCount;
    public int activeColor;
    public int inactiveColor;
    public float barSpacing;

    //region constructors
    public ConnectWave(Context context) {
        this(context, (AttributeSet) null);
        context.getClass();
    }

    public ConnectWave(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        context.getClass();
        this.barCount = 4;
        this.activeBarCount = 3;
        int color = getContext().getColor(R.color.colorGreen);
        this.activeColor = color;
        int color2 = getContext().getColor(R.color.colorWhite30);
        this.inactiveColor = color2;
        this.barSpacing = getResources().getDimensionPixelSize(R.dimen.dp_1_point_5);

        // Read XML attrs if set
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.stateAttrs, 0, 0);
        try {
            barCount = typedArray.getInt(2, barCount);
            activeBarCount = typedArray.getInt(1, activeBarCount);
            this.activeColor = typedArray.getColor(0, color);
            this.inactiveColor = typedArray.getColor(5, color2);
            this.barSpacing = typedArray.getDimension(3, barSpacing);
            this.barCornerRadius = typedArray.getDimension(4, 0.0f);
        } finally {
            // Recycling in finally returns the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }
    //endregion

    //region lifecycle
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);

        // setBarCount never stores a value below 1, but XML can supply 0; this guard avoids
        // dividing by zero below.
        if (barCount <= 0) return;

        float totalSpacing = barSpacing * (barCount - 1);
        // For example, a width of 36px with 4 bars and 2px spacing leaves 36 - 6 = 30px, or 7.5px
        // per bar.
        float barWidth = (getWidth() - totalSpacing) / barCount;

        for (int i = 0; i < barCount; i++) {
            // With 4 bars the heights are 1/4, 2/4, 3/4 and 4/4 of the view height, from left to
            // right.
            float barHeightFraction = (i + 1f) / barCount;
            float barHeight = getHeight() * barHeightFraction;
            float left = i * (barWidth + barSpacing);
            float right = left + barWidth;
            // top is measured down from the view's bottom edge, so every bar shares the same
            // baseline.
            float top = getHeight() - barHeight;
            float bottom = getHeight();

            int color = (i < activeBarCount) ? activeColor : inactiveColor;
            barPaint.setColor(color);
            canvas.drawRoundRect(left, top, right, bottom, barCornerRadius, barCornerRadius, barPaint);
        }
    }
    //endregion

    //region View methods
    //region layout and basic view setup
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getResources().getDimensionPixelSize(R.dimen.dp_12);
        int desiredHeight = getResources().getDimensionPixelSize(R.dimen.dp_11);
        // resolveSize keeps the 12dp by 11dp default unless the parent's spec requires a smaller
        // or exact size.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }
    //endregion
    //endregion

    //region helper methods
    //region short setter methods
    public final void setActiveColor(int color) {
        this.activeColor = color;
        invalidate();
    }

    public final void setActiveLevel(int i) {
        // Values above barCount are capped at barCount, and lower values are stored as given.
        activeBarCount = RangesKt.coerceAtMost(i, barCount);
        invalidate();
    }

    public final void setBarCount(int i) {
        // Counts below 1 become 1.
        if (i < 1) {
            i = 1;
        }
        barCount = i;
        invalidate();
    }

    /**
     * Takes a dimension resource id, not a raw dp number, and converts it to whole pixels.
     */
    public final void setBarSpacingDp(int dimenId) {
        int spacingPx = getResources().getDimensionPixelSize(dimenId);
        barSpacing = spacingPx;
        invalidate();
    }

    public final void setInactiveColor(int color) {
        this.inactiveColor = color;
        invalidate();
    }

    /**
     * The mapping is 0 to no active bars, any value up to 50 to four, and anything above 50 to
     * three. For example, 30 lights 4 bars and 120 lights 3.
     */
    public final void setPingNumber(int i) {
        int clamped;
        if (i == 0) {
            clamped = 0;
        } else if (i <= 50) {
            clamped = 4;
        } else {
            clamped = 3;
        }
        activeBarCount = clamped;
        invalidate();
    }
    //endregion
    //endregion
}
