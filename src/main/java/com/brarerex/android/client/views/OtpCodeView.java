/*
 * A six-box code entry row in which a near-invisible EditText receives the numeric input. The row
 * lays the boxes out as equal-width text views. The text listener and the row's click listener are
 * wired to this view; getCode reads the raw EditText text.
 */
package com.brarerex.android.client.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarerex.android.client.R;

import app.connect.ViewClickListener;

import app.filter.lambda.TextChangeListener;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OtpCodeView extends LinearLayout {
    public Function1 onCompleteListener;
    public final ArrayList digitViews;
    /**
     * A 1 by 1 pixel field that holds the typed digits while the boxes display them.
     */
    public final EditText editText;
    public final int codeLength;

    public OtpCodeView(Context context) {
        this(context, null, 2, null);
    }

    public OtpCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.codeLength = 6;
        this.digitViews = new ArrayList();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        EditText editText = new EditText(getContext());
        editText.setLayoutParams(new LayoutParams(1, 1));
        editText.setBackground(null);
        // A numeric keyboard; nothing here limits the length to six.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setCursorVisible(false);
        this.editText = editText;
        addView(this.editText);

        // Each box has weight 1 and width 0, so the six share the row equally.
        for(int i = 0; i < 6; ++i) {
            TextView textView = new TextView(getContext());
            int height = textView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_72);
            LayoutParams params = new LayoutParams(0, height);
            params.weight = 1.0F;
            // Every box except the last gets an 8 dp end margin, so no gap trails the row.
            if (i != 5) {
                params.setMarginEnd(textView.getResources().getDimensionPixelSize(R.dimen.dp_8));
            }

            textView.setLayoutParams(params);
            textView.setBackground(textView.getContext().getDrawable(R.drawable.bg_otp_normal));
            textView.setGravity(Gravity.CENTER);
            int textSize = textView.getResources().getDimensionPixelSize(R.dimen.sp_16);
            // The size is read in pixels, so it is applied with COMPLEX_UNIT_PX to avoid scaling
            // it twice.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textView.getContext().getColor(R.color.colorWhite));
            textView.setTypeface(null, Typeface.BOLD);
            this.digitViews.add(textView);
            this.addView(textView);
        }

        this.editText.addTextChangedListener(new TextChangeListener(4, this));
        this.setOnClickListener(new ViewClickListener(8, this));
        // Focus and the soft keyboard are requested as soon as the view is built.
        this.editText.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.editText, InputMethodManager.SHOW_IMPLICIT);
    }

    // Kotlin default-argument bridge: bit 2 of the mask means attrs was omitted.
    public OtpCodeView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final String getCode() {
        // Returns whatever the field holds, which may have fewer or more than six digits.
        return this.editText.getText().toString();
    }

    public final void setOnCompleteListener(Function1 listener) {
        // A null listener throws NullPointerException here.
        listener.getClass();
        this.onCompleteListener = listener;
    }
}
