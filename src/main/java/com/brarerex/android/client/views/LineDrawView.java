/*
 * Draws one dashed vertical line down the centre of the view, in a fixed colour and stroke width.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brarerex.android.client.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LineDrawView extends View {
    public final Paint linePaint;

    public LineDrawView(Context context) {
        this(context, null, 2, null);
    }

    public LineDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.linePaint = new Paint();
        this.linePaint.setColor(context.getColor(R.color.colorWhite10));
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Paint.Style.STROKE);
        // Dashes of 10 px are drawn with 10 px gaps, shifted 5 px into the pattern.
        this.linePaint.setPathEffect(new DashPathEffect(new float[]{10.0f, 10.0f}, 5.0f));
        this.linePaint.setStrokeWidth(2.0f);
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public LineDrawView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2.0f;
        // The line spans the full height at half the width, for example x 50 in a 100 px wide
        // view.
        canvas.drawLine(centerX, 0.0f, centerX, getHeight(), this.linePaint);
    }
}
