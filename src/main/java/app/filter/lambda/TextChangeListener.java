/*
 * Reacts to finished text edits for one of several owners picked by kind: filter or country
 * searches that launch view-model coroutines to narrow a list, a split-tunnel search that hands
 * the raw text to its view model, and a code input that cuts the text to its length, mirrors it
 * into per-digit views and reports completion. Only afterTextChanged does work. target is cast on
 * each call, so a mismatched kind and target fails with ClassCastException at the first edit.
 */
package app.filter.lambda;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelKt;

import app.proxy.settings.CountryListViewModel;

import com.brarerex.android.client.R;
import com.brarerex.android.client.screen.filter.FilterSelectDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.SelectCountryDialog;
import com.brarerex.android.client.screen.proxy.proxy_settings.split_tunnel.SplitTunnelFragment;
import com.brarerex.android.client.views.OtpCodeView;
import com.brarerex.android.domain.model.CountryItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * One watcher shared by four owners, chosen by kind. 0 is the filter search, 1 the country search,
 * 2 the split-tunnel search, and any other value the OTP input. The target cast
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
                var type = dialog.getSelectViewModel().selectionType;
                // Trimmed so surrounding spaces do not change the result: '  us ' searches as
                // 'us'.
                String query = StringsKt.trim((CharSequence) String.valueOf(editable)).toString();
                // COUNTRY searches with continuation kind 0; every other filter type (states,
                // city, zip, ISP) shares kind 1.
                if (type == FilterType.COUNTRY) {
                    // Launched in the view model's scope, so the search is cancelled when the view
                    // model is cleared; each edit starts a separate coroutine without cancelling
                    // earlier ones.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryFilterContinuation(query, viewModel, null, 0));
                    return;
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CountryFilterContinuation(query, viewModel, null, 1));
                    return;
                }
            case 1:
                CountryListViewModel countryViewModel = (CountryListViewModel) ((SelectCountryDialog) target).countryViewModel.getValue();
                String queryString = StringsKt.trim((CharSequence) String.valueOf(editable)).toString();
                // Reads the full list on every edit, so deleting characters widens the result
                // again instead of filtering the previous result.
                BuildersKt.launch(ViewModelKt.getViewModelScope(countryViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
                    // Like the filter dialog's country search: the name or the code contains the
                    // query, ignoring case, and code matches come first. An empty query shows all.
                    List<CountryItem> allCountries = countryViewModel.getCountries();
                    // Empty after trimming, so a field of only spaces also restores the full list.
                    if (queryString.length() == 0) {
                        countryViewModel.getCountryState().setValue(allCountries);
                    } else {
                        ArrayList<CountryItem> matches = new ArrayList<>();
                        for (CountryItem country : allCountries) {
                            // The third argument true makes both checks ignore case: query 'de'
                            // matches code DE and any name containing 'De'.
                            if (StringsKt.contains(country.getCountryName(), queryString, true) || StringsKt.contains(country.getCountryCode(), queryString, true)) {
                                matches.add(country);
                            }
                        }
                        // sortedWith returns a new list and leaves matches untouched; the state
                        // receives the sorted copy.
                        countryViewModel.getCountryState().setValue(CollectionsKt.sortedWith(matches, new CountryQueryComparator(queryString, 1)));
                    }
                    return Unit.INSTANCE;
                });
                return;
            case 2:
                ((SplitTunnelFragment) target).getViewModel().applyFilter(String.valueOf(editable));
                return;
            default:
                String text = String.valueOf(editable);
                OtpCodeView view = (OtpCodeView) target;
                ArrayList digitViews = view.digitViews;
                int digitCount = view.codeLength;
                // Limits the code to codeLength characters: with codeLength 6, typing 1234567
                // gives 123456; a negative codeLength would make take throw
                // IllegalArgumentException.
                String formatted = StringsKt.take(text, digitCount);
                // Writing the shortened text back re-enters this watcher with 123456, which is
                // already short enough, so the nested call skips this block and the recursion
                // stops after one level.
                if (!formatted.equals(String.valueOf(editable))) {
                    TextView textView = view.editText;
                    if (textView == null) {
                        // Throws for an editText not yet set, so the throw null after it is never
                        // reached.
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    textView.setText(formatted);
                    EditText editText = view.editText;
                    if (editText == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editText");
                        throw null;
                    }
                    // Puts the cursor after the last kept character.
                    editText.setSelection(formatted.length());
                }
                // Each digit view shows one character or blank; digitViews must hold at least
                // codeLength views, or get throws IndexOutOfBoundsException.
                for (int i = 0; i < digitCount; i++) {
                    ((TextView) digitViews.get(i)).setText(i < formatted.length() ? String.valueOf(formatted.charAt(i)) : "");
                }
                int length = formatted.length();
                // Highlights the slot at index length, the next one to fill: with 2 of 6 digits
                // slot 2 is selected; when full, length equals codeLength and no slot is
                // highlighted.
                for (int j = 0; j < digitCount; j++) {
                    ((TextView) digitViews.get(j)).setBackgroundResource(j == length ? R.drawable.bg_otp_selected : R.drawable.bg_otp_normal);
                }
                // Fires only once the code is full, passing the digits; with codeLength 0 every
                // edit completes with an empty string.
                if (formatted.length() == digitCount) {
                    Function1 onComplete = view.onCompleteListener;
                    if (onComplete != null) {
                        onComplete.invoke(formatted);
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

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // No kind reacts before or during a change; all work waits for afterTextChanged, when the
        // Editable holds the final text.
        switch (this.kind) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.kind) {
        }
    }
}
