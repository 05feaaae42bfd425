/*
 * Renders text with an optional linear gradient, brightening each end colour, or falls back to a
 * plain colour. The constructor reads colours, direction, the enable flag and a compound-drawable
 * size from attributes, then calls updateShader. updateShader runs again on size changes and from
 * setGradientEnabled, because the horizontal gradient depends on the width.
 */
package com.brarerex.android.client.views;

import tasks.FragmentRunnable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.di.StyleableIds;

public final class GradientTextView extends AppCompatTextView {
    public boolean gradientEnabled;
    public int gradientEnd;
    public int gradientStart;
    public int plainColor;
    /**
     * 0 selects a horizontal gradient; any other value makes it vertical.
     */
    public final int gradientDirection;

    public GradientTextView(Context context) {
        this(context, null, 2, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These text-colour defaults are overwritten right away by the attribute reads below.
        this.plainColor = getCurrentTextColor();
        this.gradientStart = getCurrentTextColor();
        this.gradientEnd = getCurrentTextColor();
        this.gradientEnabled = true;

        // Software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        getPaint().setAntiAlias(true);
        getPaint().setDither(true);
        getPaint().setFilterBitmap(true);
        getPaint().setColorFilter(null);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.sizeAttrs);
        plainColor = a.getColor(0, getCurrentTextColor());
        gradientStart = a.getColor(5, getCurrentTextColor());
        gradientEnd = a.getColor(3, getCurrentTextColor());
        gradientDirection = a.getInt(4, 0);
        gradientEnabled = a.getBoolean(2, false);

        // A non-zero size forces every compound drawable into a square of that many pixels.
        int drawableSize = a.getDimensionPixelSize(1, 0);
        a.recycle();

        if (drawableSize != 0) {
            Drawable[] list = getCompoundDrawablesRelative();
            for (Drawable drawable:list) {
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawableSize, drawableSize);
                }
            }
            // setCompoundDrawablesRelative keeps the bounds set just above. The array holds start,
            // top, end and bottom in that order.
            setCompoundDrawablesRelative(list[0], list[1], list[2], list[3]);
        }
        // In the constructor the width is usually 0, so a horizontal gradient is degenerate until
        // onSizeChanged rebuilds it.
        updateShader();
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public GradientTextView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Scales each channel by 1.1 and caps it at 255. For example, 200 becomes 220 and 240 becomes
     * 255. The result is always fully opaque.
     */
    public static int brighten(GradientTextView view, int color) {
        float factor = 1.1f;

        float r = Color.red(color) * factor;
        float g = Color.green(color) * factor;
        float b = Color.blue(color) * factor;

        int finalR = r > 255 ? 255 : (int) r;
        int finalG = g > 255 ? 255 : (int) g;
        int finalB = b > 255 ? 255 : (int) b;

        int newColor = Color.rgb(finalR, finalG, finalB);

        return newColor;
    }

    public final void updateShader() {
        Shader newShader;
        if (!this.gradientEnabled) {
            this.getPaint().setShader((Shader)null);
            this.setTextColor(this.plainColor);
        } else {
            float viewWidth = (float)this.getWidth();
            float viewHeight = this.getTextSize();
            // A horizontal gradient covers the first 70% of the width; CLAMP holds the end colour
            // past it. For example, at 300 px wide it ends at 210 px. A vertical gradient spans
            // one text size from the top.
            Shader shader = this.gradientDirection == 0 ? (Shader)(new LinearGradient(0.0F, 0.0F, viewWidth * 0.7F, 0.0F, brighten(this, this.gradientStart), brighten(this, this.gradientEnd), Shader.TileMode.CLAMP)) : (Shader)(new LinearGradient(0.0F, 0.0F, 0.0F, viewHeight, brighten(this, this.gradientStart), brighten(this, this.gradientEnd), Shader.TileMode.CLAMP));
            newShader = shader;
            this.getPaint().setShader(newShader);
        }

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader(); // Update shader after size becomes available
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The work is posted, so it runs after the text change is handled rather than during it.
        post(new FragmentRunnable(27, this));
    }

    public final void setGradientEnabled(boolean enabled) {
        this.gradientEnabled = enabled;
        updateShader();
        invalidate();
    }

    public final void setPlainTextColor(int color) {
        this.plainColor = color;
        // When the gradient is on, only the stored colour changes; it takes effect once the
        // gradient is turned off.
        if (!this.gradientEnabled) {
            this.setTextColor(color);
            this.invalidate();
        }

    }
}
