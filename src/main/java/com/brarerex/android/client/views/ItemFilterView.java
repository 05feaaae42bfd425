/*
 * A header row that shows a label plus a content value, or a placeholder, with a clear button.
 * Attributes give the header, the initial content and the placeholder text. updateText decides,
 * for every value, the text shown, its colour and whether the clear button is visible. The clear
 * listener is only stored and exposed here.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.AbstractHeaderBinding;

import com.brarerex.android.client.R;

import app.connect.ViewClickListener;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.databinding.DataBindingUtil;

import app.di.StyleableIds;

public final class ItemFilterView extends ConstraintLayout {
    public Function0 onClearListener;
    /**
     * Shown when the content is null or empty. It stays null if no attributes were given.
     */
    public String emptyText;

    public final AbstractHeaderBinding binding;

    public ItemFilterView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr take their defaults.
        this(context, null, 0, 6, null);
    }

    public ItemFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public ItemFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater from = LayoutInflater.from(context);

        int i = AbstractHeaderBinding.NONE;
        AbstractHeaderBinding value = (AbstractHeaderBinding) DataBindingUtil.inflate(from, R.layout.item_filter_view, this, true);
        value.getClass();
        this.binding = value;
        View closeView = value.clearButton;
        TextView textContent = value.textContent;
        // Without attrs, none of the texts, colours or visibility below are set.
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.shapeAttrs, 0, 0);
            String header = attributes.getString(1);
            String contentText = attributes.getString(0);
            String emptyText = attributes.getString(2);

            // A missing placeholder attribute falls back to the header text.
            this.emptyText = emptyText == null ? header : emptyText;
            textContent.setText(contentText != null ? contentText : header);
            this.binding.textHeader.setText(header);

            int colorRes = contentText != null ? R.color.colorWhite : R.color.colorWhite30;
            int tintColor = context.getColor(colorRes);
            textContent.setTextColor(tintColor);

            closeView.getClass();
            // 8 is View.GONE and 0 is View.VISIBLE.
            int closeVisibility = contentText == null ? 8 : 0;
            closeView.setVisibility(closeVisibility);

            // Runs last, so its result wins over the lines above. For example, with no content and
            // a placeholder set, the placeholder replaces the header that was just written.
            this.updateText(contentText);
            closeView.setOnClickListener(new ViewClickListener(7, this));
            attributes.recycle();

        }
    }

    // Kotlin default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr.
    public ItemFilterView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final Function0 getOnClearListener() {
        return this.onClearListener;
    }

    public final void updateText(String value) {
        boolean isEmpty = true;
        // Null and empty are treated alike. For example, passing an empty string shows emptyText
        // in the dimmer colour and hides the clear button.
        if (value != null && value.length() != 0) {
            isEmpty = false;
        }

        AbstractHeaderBinding abstractHeaderBinding = this.binding;
        abstractHeaderBinding.textContent.setText(isEmpty ? this.emptyText : value);

        int colorResId = isEmpty ? R.color.colorWhite30 : R.color.colorWhite;
        abstractHeaderBinding.textContent.setTextColor(getContext().getColor(colorResId));

        View closeView = abstractHeaderBinding.clearButton;
        closeView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    public final void setOnClearListener(Function0 listener) {
        this.onClearListener = listener;
    }

    public final void setTextContent(String value) {
        updateText(value);
    }
}
