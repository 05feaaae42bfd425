/*
 * Draws a single row: an optional icon at the left, the start text after it, and the end text
 * right-aligned. The start text is always ellipsized to fit the gap before the end text. The end
 * text is ellipsized first when maxLines is at most 1 and the ellipsize mode is 1. Defaults are
 * white 14sp text, and XML attributes can override them. Text setters call invalidate, while size
 * setters call requestLayout because onMeasure derives the height from the text metrics.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import app.di.StyleableIds;

import com.brarerex.android.client.R;

//region definition
public final class DualTextView extends View {
//endregion

    public final TextPaint startPaint;
    public final float iconSize;
    public final float iconPadding;
    public final Drawable icon;
    public final TextPaint endPaint;
    public final boolean showIcon;
    /**
     * Only value 1 has an effect, and only when maxLines is at most 1.
     */
    public final int ellipsizeMode;
    public String endText;
    public String startText;
    /**
     * Compared only against 1 in onDraw; the default Integer.MAX_VALUE leaves the end text
     * untrimmed.
     */
    public int maxLines;

    //region constructors
    public DualTextView(Context context) {
        this(context, (AttributeSet) null);
        context.getClass();
    }

    public DualTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        context.getClass();
        TextPaint textPaint = new TextPaint(1);
        this.startPaint = textPaint;
        TextPaint textPaint2 = new TextPaint(1);
        this.endPaint = textPaint2;
        this.startText = "";
        this.endText = "";
        this.maxLines = Integer.MAX_VALUE;
        float defaultIconSizePx = getResources().getDimensionPixelSize(R.dimen.dp_20);
        float iconPaddingPx = getResources().getDimensionPixelSize(R.dimen.dp_10);
        textPaint.setColor(Color.WHITE);
        textPaint2.setColor(Color.WHITE);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));
        textPaint2.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_14));

        // Attributes read from XML
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.textAttrs, 0, 0);
        try {
            String text = typedArray.getString(9);
            this.startText = text != null ? text : "";
            String text2 = typedArray.getString(2);
            this.endText = text2 != null ? text2 : "";
            textPaint.setColor(typedArray.getColor(10, textPaint.getColor()));
            textPaint2.setColor(typedArray.getColor(3, textPaint2.getColor()));
            textPaint.setTextSize(typedArray.getDimension(11, textPaint.getTextSize()));
            textPaint2.setTextSize(typedArray.getDimension(4, textPaint2.getTextSize()));
            this.maxLines = typedArray.getInt(1, this.maxLines);
            this.ellipsizeMode = typedArray.getInt(0, 0);
            this.icon = typedArray.getDrawable(8);
            this.iconSize = typedArray.getDimension(5, defaultIconSizePx);
            this.iconPadding = typedArray.getDimension(6, iconPaddingPx);
            // Without an explicit attribute, the icon is shown exactly when a drawable was
            // supplied.
            this.showIcon = typedArray.getBoolean(7, icon != null);
        } finally {
            typedArray.recycle();
        }
    }
    //endregion

    //region lifecycle
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        float viewHeight = getHeight();
        // Centers the baseline vertically, since ascent is negative. For example, a 40px height
        // with ascent -13 and descent 3 gives 20 + 5 = 25.
        float startTextY = (viewHeight / 2f) - ((startPaint.descent() + startPaint.ascent()) / 2f);
        float endTextY = (viewHeight / 2f) - ((endPaint.descent() + endPaint.ascent()) / 2f);
        float padLeft = getPaddingLeft();

        // Draw icon if present/visible
        if (showIcon) {
            Drawable drawable = this.icon;
            if (drawable != null) {
                // The icon is centered vertically, and its bounds are truncated to whole pixels.
                float iconY = (viewHeight / 2f) - (iconSize / 2f);
                int iconLeft = (int) padLeft;
                int iconTop = (int) iconY;
                int iconRight = (int) (padLeft + iconSize);
                int iconBottom = (int) (iconY + iconSize);
                if (drawable != null) {
                    drawable.setBounds(iconLeft, iconTop, iconRight, iconBottom);
                }
                if (drawable != null) {
                    drawable.draw(canvas);
                }
                // The start text begins after the icon and its padding, and it begins at the left
                // padding when no icon is drawn.
                padLeft += iconSize + iconPadding;
            }
        }

        float spacePx = (float) getResources().getDimensionPixelSize(R.dimen.dp_8);
        // Width between the icon, or left padding, and the right padding; it shares the 8dp gap
        // between the two texts.
        float availableWidth = (getWidth() - getPaddingRight()) - padLeft;

        String displayedEndText = this.endText;

        // Truncate end if needed
        if (this.maxLines <= 1 && this.ellipsizeMode == 1) {
            float startTextWidth = startPaint.measureText(this.startText);
            // The floor of 0 keeps the width from going negative when the start text alone fills
            // the row.
            float endTextMaxAllowed = Math.max(0f, availableWidth - startTextWidth - spacePx);
            CharSequence ellipsized = TextUtils.ellipsize(
                    displayedEndText,
                    endPaint,
                    endTextMaxAllowed,
                    TextUtils.TruncateAt.END
            );
            displayedEndText = ellipsized.toString();
        }

        // Right-align the end text; the start text takes the remaining width
        float actualEndWidth = endPaint.measureText(displayedEndText);
        // The end text's right edge sits exactly on the right padding.
        float endTextX = (getWidth() - getPaddingRight()) - actualEndWidth;
        // The start text gets whatever width remains after the end text and the 8dp gap, so a long
        // end text can shrink the start text to nothing.
        float startTextMaxAllowed = Math.max(0f, endTextX - padLeft - spacePx);

        // TruncateAt.END keeps the beginning of the text and replaces the cut-off tail with an
        // ellipsis.
        CharSequence ellipsizedStart = TextUtils.ellipsize(
                this.startText,
                startPaint,
                startTextMaxAllowed,
                TextUtils.TruncateAt.END
        );
        String finalStartText = ellipsizedStart.toString();

        canvas.drawText(finalStartText, padLeft, startTextY, startPaint);
        canvas.drawText(displayedEndText, endTextX, endTextY, endPaint);
    }
    //endregion

    //region View methods
    //region layout and basic view setup
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always the spec's size; only the height is computed from content.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        float startHeight = startPaint.descent() - startPaint.ascent();
        float endHeight = endPaint.descent() - endPaint.ascent();

        // Use the taller text line plus vertical padding
        int contentHeight = (int) Math.max(startHeight, endHeight);
        int totalHeight = contentHeight + getPaddingTop() + getPaddingBottom();

        int height = View.resolveSize(totalHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
    //endregion
    //endregion

    //region helper methods
    //region short getter methods
    public final String getEndText() {
        return endText;
    }
    //endregion

    //region short setter methods
    public final void setEndText(String endText) {
        // getClass throws on null, so the text fields are never null.
        endText.getClass();
        this.endText = endText;
        invalidate();
    }

    public final void setEndTextColor(int color) {
        endPaint.setColor(color);
        invalidate();
    }

    public final void setEndTextSizeSp(int dimenId) {
        endPaint.setTextSize((float) getResources().getDimensionPixelSize(dimenId));
        // requestLayout is used instead of invalidate alone because the measured height depends on
        // the text size.
        requestLayout();
    }

    public final void setStartText(String startText) {
        startText.getClass();
        this.startText = startText;
        invalidate();
    }

    public final void setStartTextColor(int color) {
        startPaint.setColor(color);
        invalidate();
    }

    public final void setStartTextSizeSp(int dimenId) {
        startPaint.setTextSize((float) getResources().getDimensionPixelSize(dimenId));
        requestLayout();
    }
    //endregion
    //endregion
}
