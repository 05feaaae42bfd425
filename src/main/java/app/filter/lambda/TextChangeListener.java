package app.filter.lambda;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.proxy.settings.CountryListViewModel;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;
import com.brarerex.android.client.views.OtpCodeView;

import editing.EditGuard;

import java.util.ArrayList;

/**
 * One watcher shared by five owners, chosen by kind. 0 is the filter search, 1 the country search,
 * 2 the split-tunnel search, 3 an edit guard, and any other value the OTP input. The target cast
 * must match the kind.
 */
public final class TextChangeListener implements TextWatcher {

    public final int kind;
    public final Object target;

    public TextChangeListener(int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Object target = this.target;
        switch (kind) {
            case 0:
                FilterSelectDialog dialog = (FilterSelectDialog) target;
                var viewModel = dialog.getFilterViewModel();
                var type = dialog.getSelectViewModel().type;
                String query = va.k_2.X0(String.valueOf(editable)).toString();
                // Both branches use the same continuation class with a different mode, so COUNTRY
                // queries and all other types go to separate sources.
                if (type == FilterType.COUNTRY) {
                    ya.u_2.m(androidx.lifecycle.t0_2.f(viewModel), null, new CountryFilterContinuation(query, viewModel, null, 0), 3);
                    return;
                } else {
                    ya.u_2.m(androidx.lifecycle.t0_2.f(viewModel), null, new CountryFilterContinuation(query, viewModel, null, 1), 3);
                    return;
                }
            case 1:
                CountryListViewModel countryViewModel = (CountryListViewModel) ((SelectCountryDialog) target).countryViewModel.getValue();
                String queryString = va.k_2.X0(String.valueOf(editable)).toString();
                ya.u_2.m(androidx.lifecycle.t0_2.f(countryViewModel), null, new androidx.lifecycle.q_2(queryString, countryViewModel, null), 3);
                return;
            case 2:
                ((SplitTunnelFragment) target).getViewModel().onSearchTextChanged(String.valueOf(editable));
                return;
            // afterChange pairs with beforeChange in beforeTextChanged. Both must stay on the same
            // kind, or the helper sees only half of each edit.
            case 3:
                ((EditGuard) target).getHelper().afterChange();
                return;
            default:
                String text = String.valueOf(editable);
                OtpCodeView view = (OtpCodeView) target;
                ArrayList digitViews = view.digitViews;
                int digitCount = view.digitCount;
                String formatted = va.k_2.W0(digitCount, text);
                // Writing text back fires this watcher again. The comparison ends that loop once
                // the text is already in its formatted form.
                if (!formatted.equals(String.valueOf(editable))) {
                    TextView textView = view.editText;
                    // A missing editText ends in a throw, never in a silent skip.
                    if (textView == null) {
                        na.k_2.h("editText");
                        throw null;
                    }
                    textView.setText(formatted);
                    EditText editText = view.editText;
                    if (editText == null) {
                        na.k_2.h("editText");
                        throw null;
                    }
                    // The caret moves to the end so the next digit is appended.
                    editText.setSelection(formatted.length());
                }
                // Each box shows one character, and boxes past the text are cleared. For example,
                // "12" with 4 boxes gives 1, 2, empty, empty.
                for (int i = 0; i < digitCount; i++) {
                    ((TextView) digitViews.get(i)).setText(i < formatted.length() ? String.valueOf(formatted.charAt(i)) : "");
                }
                int length = formatted.length();
                // Only the box at index length is highlighted as the next to fill. When the code
                // is full, length equals digitCount and no box is highlighted.
                for (int j = 0; j < digitCount; j++) {
                    ((TextView) digitViews.get(j)).setBackgroundResource(j == length ? R.drawable.bg_otp_selected : R.drawable.bg_otp_normal);
                }
                // onComplete fires on every change that leaves the code full, not just once. If
                // the callback is null, nothing happens.
                if (formatted.length() == digitCount) {
                    ma.l_2 onComplete = view.onComplete;
                    if (onComplete != null) {
                        onComplete.e(formatted);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    private final void ignoreEditA(final int start, final int before, final int count, final CharSequence text) {
        switch (start) {
            default:
                return;
        }
    }

    private final void ignoreEditB(final int start, final int before, final int count, final CharSequence text) {
        switch (start) {
            default:
        }
    }

    private final void ignoreEditC(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditD(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditE(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditF(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditG(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditH(final int start, final int before, final int count, final CharSequence text) {
    }

    private final void ignoreEditI(final int start, final int before, final int count, final CharSequence text) {
    }

    /**
     * Only kind 3 needs the hook that runs before an edit.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.kind) {
            case 3:
                ((EditGuard) this.target).getHelper().beforeChange();
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
