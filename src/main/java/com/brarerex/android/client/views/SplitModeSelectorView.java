/*
 * A card showing which split mode is active, starting with the allow list. setMode updates the
 * labels only when the mode actually changes. Card clicks are wired to this view, and a popup
 * window, if one is held, is dismissed when the view detaches.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.databinding.StatusCardBindingBase;

import com.brarerex.android.client.R;
import com.brarerex.android.common.enum_.SplitMode;

import app.connect.ViewClickListener;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.databinding.DataBindingUtil;

public final class SplitModeSelectorView extends LinearLayout {
    public PopupWindow popupWindow;
    /**
     * Stored and exposed here; nothing shown calls it.
     */
    public Function1 onModeChanged;
    public SplitMode mode;

    public final StatusCardBindingBase binding;

    public SplitModeSelectorView(Context context) {
        this(context, null, 2, null);
    }

    public SplitModeSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater from = LayoutInflater.from(context);

        int i = StatusCardBindingBase.NONE;
        StatusCardBindingBase value = (StatusCardBindingBase) DataBindingUtil.inflate(from, R.layout.view_split_mode_selector, this, true);
        value.getClass();
        this.binding = value;
        SplitMode mode = SplitMode.ALLOWLIST;
        this.mode = mode;
        // Orientation 1 is vertical.
        setOrientation(1);
        this.binding.card.setOnClickListener(new ViewClickListener(9, this));
        // Sets the labels for the initial allow-list mode.
        this.updateLabels();
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public SplitModeSelectorView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void updateLabels() {
        StatusCardBindingBase binding = this.binding;
        // Ordinal 0 is the allow list, ordinal 1 the block list.
        switch (this.mode.ordinal()) {
            case 0:
                binding.subtitleText.setText(R.string.label_allow_list);
                binding.titleText.setText(R.string.message_allow_list);
                break;
            case 1:
                binding.subtitleText.setText(R.string.label_block_list);
                binding.titleText.setText(R.string.message_block_list);
                break;
            default:
                // Any ordinal other than the two above throws.
                throw new NoWhenBranchMatchedException();
        }

    }

    public final SplitMode getMode() {
        return this.mode;
    }

    public final Function1 getOnModeChanged() {
        return this.onModeChanged;
    }

    @Override
    public final void onDetachedFromWindow() {
        // The popup is dismissed and released on detach, so no window outlives the view.
        PopupWindow window = this.popupWindow;
        if (window != null) {
            window.dismiss();
        }

        this.popupWindow = null;
        super.onDetachedFromWindow();
    }

    public final void setMode(SplitMode mode) {
        // Passing null throws NullPointerException here.
        mode.getClass();
        if (mode != this.mode) {
            this.mode = mode;
            this.updateLabels();
        }
    }

    public final void setOnModeChanged(Function1 listener) {
        this.onModeChanged = listener;
    }
}
