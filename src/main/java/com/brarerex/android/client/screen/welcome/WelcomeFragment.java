/*
 * Welcome screen with two clickable text views. One runs the navigation action to the login
 * screen, and the other opens the sign-up page in a browser through the host activity.
 * setupListeners builds the sign-up text from two string resources, a muted message followed by an
 * accent-colored label.
 */
package com.brarerex.android.client.screen.welcome;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import app.databinding.WelcomeBinding;
import app.launch.BaseBindingFragment;
import app.util.DeviceUtils;

import com.brarerex.android.client.R;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Entry screen that leads either to the login flow or to the external sign-up page.
 */
//region definition
public final class WelcomeFragment extends BaseBindingFragment<WelcomeBinding> {
//endregion

    //region View methods
    //region layout and basic view setup
    @Override
    public final int getLayoutId() {
        return R.layout.fragment_welcome;
    }

    @Override
    public final boolean shouldApplyInsets() {
        return false;
    }
    //endregion

    //region UI updates and rendering
    @Override
    public final void onViewClicked(int id) {
        if (id == R.id.buttonLoginNow) {
            // Navigation goes through the goToLogin action id, not a direct destination.
            dispatchAction(this, R.id.goToLogin);
        } else if (id == R.id.textSignUp) {
            FragmentActivity host = getActivity();
            // getActivity returns null while the fragment is detached; in that case the click does
            // nothing.
            if (host != null) {
                DeviceUtils.openUrl(host, "https://app.example/sign-up");
            }
        }
    }
    //endregion
    //endregion

    //region helper methods
    //region setup and initialization
    @Override
    public final List getClickableViews(WelcomeBinding viewBinding) {
        WelcomeBinding binding = (WelcomeBinding) viewBinding;
        TextView buttonLoginNow = binding.buttonLoginNow;
        TextView textSignUp = binding.textSignUp;
        return CollectionsKt.listOf(new TextView[]{buttonLoginNow, textSignUp});
    }

    @Override
    public final void setupListeners() {
        WelcomeBinding binding = (WelcomeBinding) getBinding();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String messageSignUp = getString(R.string.message_sign_up);
        TextView textSignUp = binding.textSignUp;
        textSignUp.getClass();
        int muted = textSignUp.getContext().getColor(R.color.colorWhite80);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so the muted color covers only the message and
        // does not spread to text appended after it.
        SpannableStringBuilder append = builder.append(
                messageSignUp,
                new ForegroundColorSpan(muted),
                33);

        // The separating space carries no span, so it takes the view's own text color.
        SpannableStringBuilder builderWithSpace = append.append(" ");
        String labelSignUp = getString(R.string.label_sign_up);
        int accent = textSignUp.getContext().getColor(R.color.colorAccent);
        // The result reads as message, space, label, with only the label in the accent color.
        builderWithSpace.append(
                labelSignUp,
                new ForegroundColorSpan(accent),
                33);

        // append returns the same builder, so builder already holds all three appended pieces.
        textSignUp.setText(builder);
    }
    //endregion
    //endregion
}
