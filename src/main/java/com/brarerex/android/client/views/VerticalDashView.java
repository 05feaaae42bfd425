/*
 * Draws one dashed vertical line through the horizontal center of the view, from top to bottom.
 * The two-argument constructor builds the stroke paint once from the dp_2 dimension and a color
 * resource. The one-argument and mask constructors both reach it with a null attribute set, and
 * onDraw only reuses that paint.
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

public final class VerticalDashView extends View
{

    public final int dashLength;

    public final Paint dashPaint;

    public VerticalDashView(Context context)
    {
        this(context, null, 2, null);
    }

    public final int getDp2()
    {
        return dashLength;
    }

    public VerticalDashView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        dashLength = getResources().getDimensionPixelSize(R.dimen.dp_2);
        Paint paint = new Paint();
        paint.setColor(getContext().getColor(R.color.colorWhite5));
        paint.setStrokeWidth(4F);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        // Dash and gap are both dashLength pixels, so with a dp_2 of 4 px the line alternates 4 px
        // drawn and 4 px empty, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[] {
            dashLength, dashLength
        }, 0.0F));
        dashPaint = paint;
    }

    // Default-argument constructor: bit 2 of the mask selects a null attribute set
    public VerticalDashView(Context context, AttributeSet attributeset, int mask, DefaultConstructorMarker marker)
    {
        this(context, (mask & 2) != 0 ? null : attributeset);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        canvas.drawLine((float)getWidth() / 2.0F, 0.0F, (float)getWidth() / 2.0F, getHeight(), dashPaint);
    }
}
