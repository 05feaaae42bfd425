/*
 * A settings row built from an inflated layout: a label and an optional tinted icon, with sizes
 * and colours taken from attributes. The icon is hidden when no drawable is given. The label's
 * start margin applies only when the icon is shown.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.ItemCheckBinding;

import com.brarerex.android.client.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.databinding.DataBindingUtil;

import app.di.StyleableIds;

public final class SettingsButton extends LinearLayout {
    public final int defaultColor;
    public final int padding;

    public SettingsButton(Context context) {
        this(context, null, 2, null);
    }

    public SettingsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.padding = getResources().getDimensionPixelSize(R.dimen.dp_16);
        this.defaultColor = getContext().getColor(R.color.colorWhite50);
        // Orientation 0 is horizontal and gravity 16 is center_vertical.
        setOrientation(0);
        setGravity(16);
        setPadding(this.padding, 0, this.padding, 0);
        setBackgroundResource(R.drawable.bg_outline_bottom_white5);
        LayoutInflater from = LayoutInflater.from(context);

        int i = ItemCheckBinding.NONE;
        ItemCheckBinding value = (ItemCheckBinding) DataBindingUtil.inflate(from, R.layout.view_settings_button, this, true);
        value.getClass();
        TextView label = value.textLabel;
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, StyleableIds.spacingAttrs, 0, 0);
        String labelText = attributes.getString(4);
        // Colours not given in attributes default to the 50% white read above.
        int labelTintColor = attributes.getColor(5, this.defaultColor);
        float labelSize = attributes.getDimension(6, getResources().getDimensionPixelSize(R.dimen.sp_14));
        float imageDimens = attributes.getDimension(1, getResources().getDimensionPixelSize(R.dimen.dp_20));
        int imageTintColor = attributes.getColor(0, this.defaultColor);
        float imageMarginStart = attributes.getDimension(2, getResources().getDimensionPixelSize(R.dimen.dp_12));
        Drawable imageSrc = attributes.getDrawable(3);
        attributes.recycle();
        label.setText(labelText);
        label.setTextColor(labelTintColor);
        // Unit 0 is pixels, matching the pixel dimension that was read.
        label.setTextSize(0, labelSize);

        ImageView image = value.imageIcon;
        image.getClass();
        if (imageSrc == null) {
            image.setVisibility(8);
        } else {
            image.setVisibility(0);
            // mutate gives this icon its own drawable state, so tinting it leaves other users of
            // the same resource untouched.
            Drawable drawable = imageSrc.mutate();
            image.setImageDrawable(drawable);
            image.setImageTintList(ColorStateList.valueOf(imageTintColor));
            ViewGroup.LayoutParams imageParams = image.getLayoutParams();
            // Casting truncates the size, so 20.7 px becomes 20.
            int dimension = (int) imageDimens;

            imageParams.height = dimension;
            imageParams.width = dimension;
            image.setLayoutParams(imageParams);
        }

        ViewGroup.LayoutParams labelParams = label.getLayoutParams();
        labelParams.getClass();
        // With no icon, the margin is 0, so the label starts at the row's padding.
        int leftPadding = imageSrc != null ? (int) imageMarginStart : 0;
        ((LinearLayout.LayoutParams) labelParams).setMarginStart(leftPadding);

        Drawable focusDrawable = context.getDrawable(R.drawable.ripple_light);
        // The ripple is set as a foreground, so it draws over the row content on touch.
        this.setForeground(focusDrawable);
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public SettingsButton(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final int getColorWhite50() {
        return this.defaultColor;
    }

    public final int getDp16() {
        return this.padding;
    }
}
