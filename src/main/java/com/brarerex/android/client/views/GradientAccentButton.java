/*
 * Draws a button with a rounded, vertically graded fill, blurred strips along its top and bottom
 * edges, and a ripple on top. onSizeChanged builds the rounded path, gradient and ripple bounds
 * that onDraw and dispatchDraw rely on, so nothing is shaped until the first layout. onTouchEvent
 * handles presses itself: it moves the ripple hotspot, sets the pressed state, and clicks on
 * release. drawableStateChanged forwards that state to the ripple.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.u0;

import com.brarerex.android.client.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Lazy;

import app.di.StyleableIds;

public final class GradientAccentButton extends AppCompatButton {
    public final Paint fillPaint;
    public final Paint topGlowPaint;
    public final Paint bottomGlowPaint;
    public final RectF bounds;
    public final Path clipPath;
    /**
     * Built on the first getRipple call, then reused for drawing, state, hotspot and bounds.
     */
    public final Lazy rippleLazy;

    public final float blurRadius;
    /**
     * Starts at dp_16 and is replaced by the theme attribute at index 0, which falls back to
     * dp_16.
     */
    public float cornerRadius;

    public GradientAccentButton(Context context) {
        this(context, null, 2, null);
    }

    public GradientAccentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_16);
        this.blurRadius = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        this.bounds = new RectF();
        this.clipPath = new Path();
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.topGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.bottomGlowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rippleLazy = kotlin.LazyKt.lazy(new u0(24, this));
        // A transparent background with no tint leaves the button's look entirely to onDraw.
        setBackground(new ColorDrawable(Color.TRANSPARENT));
        setBackgroundTintList(null);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.singleAttrs, 0, 0);
        cornerRadius = attributes.getDimension(0, (float) getResources().getDimensionPixelSize(R.dimen.dp_16));
        // A hardware layer backs the saveLayer and blur drawing in onDraw.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // Both glow paints blur by one dp, so each strip fades across about two dp around its
        // edge.
        this.topGlowPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
        this.bottomGlowPaint.setMaskFilter(new BlurMaskFilter(this.blurRadius, BlurMaskFilter.Blur.NORMAL));
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public GradientAccentButton(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * The first call creates the ripple through the Lazy; later calls return the same instance.
     */
    private final RippleDrawable getRipple() {
        return (RippleDrawable) this.rippleLazy.getValue();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The ripple is drawn after the content, so it sits over both the fill and the text.
        super.dispatchDraw(canvas);
        getRipple().draw(canvas);
    }

    @Override // android.widget.TextView, android.view.View
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        // The ripple shows pressed feedback only if it receives the view's state, including
        // pressed.
        getRipple().setState(getDrawableState());
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        // Drawing into an offscreen layer keeps the clip and the blurred strips inside the rounded
        // shape.
        int saveCount = canvas.saveLayer(this.bounds, null);
        canvas.clipPath(this.clipPath);
        canvas.drawPath(this.clipPath, this.fillPaint);
        this.topGlowPaint.setColor(getContext().getColor(R.color.colorWhite81));
        // This strip runs from minus blurRadius to plus blurRadius, so it straddles the top edge.
        // The clip keeps only the part inside the button, which reads as a soft glow inward.
        canvas.drawRect(0.0f, -this.blurRadius, getWidth(), this.blurRadius, this.topGlowPaint);
        this.bottomGlowPaint.setColor(Color.parseColor("#80002CB3"));
        // Mirrors the top strip across the bottom edge, from height minus blurRadius to height
        // plus blurRadius.
        canvas.drawRect(0.0f, getHeight() - this.blurRadius, getWidth(), getHeight() + this.blurRadius, this.bottomGlowPaint);
        canvas.restoreToCount(saveCount);
        // The layer is restored first, so the text from super.onDraw lands on top of the fill
        // without being clipped.
        super.onDraw(canvas);
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path, the gradient and the ripple bounds all derive from w and h, so all three are
        // rebuilt together on each size change.
        this.bounds.set(0.0f, 0.0f, w, h);
        this.clipPath.reset();
        Path path = this.clipPath;
        RectF rectF = this.bounds;
        float f = this.cornerRadius;
        // With cornerRadius 16 px and a 200 by 48 button, the rounded corners have a 16 px radius
        // on both axes.
        path.addRoundRect(rectF, f, f, Path.Direction.CW);
        float f2 = h;
        // The gradient runs from top (y 0) to bottom (y h), and CLAMP holds the end colours beyond
        // that range.
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, f2, Color.parseColor("#239CFF"), Color.parseColor("#005BE3"), Shader.TileMode.CLAMP);
        this.fillPaint.setShader(linearGradient);
        getRipple().setBounds(0, 0, w, h);
    }

    @Override // android.view.View
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled button takes the framework's way: no pressed state and no click.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        // Updating the hotspot on every event makes the ripple start where the finger touches.
        getRipple().setHotspot(event.getX(), event.getY());
        int action = event.getActionMasked();
        switch (action) {
            // Action 0 is ACTION_DOWN. Stopping the parent from intercepting keeps scrolling
            // containers from taking the gesture mid-press.
            case 0:
                setPressed(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                }
                break;
            // Action 1 is ACTION_UP. The click fires on any release, wherever the finger ended up.
            case 1:
                setPressed(false);
                super.performClick();
                break;
            case 2:
            default:
                break;
            // Action 3 is ACTION_CANCEL: the press is cleared without a click. Action 2, a move,
            // changes nothing.
            case 3:
                setPressed(false);
                break;
        }
        // Every event on an enabled button is consumed, so it receives the whole gesture.
        return true;
    }

    @Override
    public final boolean performClick() {
        // Always reports the click as handled, whatever the superclass returned.
        super.performClick();
        return true;
    }
}
