/*
 * Binds a country list row whose subtitle shows the name from the CountryItem held in the country
 * variable. setCountry, reached directly or through setVariable, stores the item, raises bit 0x1
 * in dirtyFlags and requests a rebind; the constructor and invalidateAll set bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, then rewrites the subtitle only when
 * either bit was set and the new name differs from the shown text. The other mapped views go to
 * the superclass or stay as locals.
 */
package app.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.BR;
import com.brarerex.android.client.R;
import com.brarerex.android.domain.model.CountryItem;

import androidx.databinding.ViewDataBinding;

public final class CountryItemBinding2 extends CountryItemBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bit 0x1 means the country changed and 0x2 means a full rebind; the -1 from the initializer
     * lasts only until the constructor stores 2.
     */
    public long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.ivCountry, 2);
        sViewsWithIds.put(R.id.tvCountryCode, 3);
        sViewsWithIds.put(R.id.btnSelect, 4);
        sViewsWithIds.put(R.id.viewLineTop, 5);
    }

    // Applies the pending bindings and clears the dirty flags
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String countryName = null;
        CountryItem countryItem = this.country;
        // Mask 3 covers both bits, so a new country or a full rebind each refreshes the subtitle;
        // a null country leaves countryName null, which empties a non-empty subtitle.
        long dirtyFlagsForAngleRef = dirtyFlags & 3;
        if (dirtyFlagsForAngleRef != 0 && countryItem != null) {
            countryName = countryItem.getCountryName();
        }
        if (dirtyFlagsForAngleRef != 0) {
            AppCompatTextView textSubtitle = this.textSubtitle;
            CharSequence oldText = textSubtitle.getText();
            // Only update the view when the text actually changed
            if (countryName != oldText && (countryName != null || oldText.length() != 0)) {
                if ((Object) countryName instanceof Spanned) {
                    if (countryName.equals(oldText)) {
                        return;
                    }
                } else if ((countryName == null) == (oldText == null)) {
                    if (countryName == null) {
                        return;
                    }
                    int length = countryName.length();
                    if (length == oldText.length()) {
                        int i = 0;
                        while (i < length && countryName.charAt(i) == oldText.charAt(i)) {
                            i++;
                        }
                        if (i == length) {
                            return;
                        }
                    }
                }
                // Reached when the name differs: "Japan" replacing "Spain" has equal length, but
                // the loop stops at index 0, so the text is rewritten.
                textSubtitle.setText(countryName);
            }
        }
    }

    // Reports whether bindings are still pending
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public CountryItemBinding2(View root) {
        // Six slots: the root, slot 1 and the four ids in sViewsWithIds; slot 1 is the only slot
        // not named in that table.
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private CountryItemBinding2(View root, Object[] mapBindings) {
        // The superclass receives btnSelect, ivCountry, tvCountryCode and slot 1 in that order;
        // each cast must match the layout's view class or construction throws ClassCastException.
        super(null, root, (ImageView) mapBindings[4], (ShapeableImageView) mapBindings[2], (AppCompatTextView) mapBindings[3], (AppCompatTextView) mapBindings[1]);
        View viewLineTop = (View) mapBindings[5];
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Clears the subtitle's tag after mapping, as is done for the root.
        this.textSubtitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings set the subtitle even before any country is
            // stored.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the country id is handled; any other id returns false so the caller knows it was
        // not consumed.
        if (BR.country == variableId) {
            setCountry((CountryItem) variable);
            return true;
        }
        return false;
    }

    // Stores the row's country and rebinds the subtitle (bit 0x1).
    @Override
    public void setCountry(CountryItem country) {
        this.country = country;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells property listeners about the new country before the rebind is scheduled.
        notifyPropertyChanged(BR.country);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is tracked, so field changes never dirty this binding.
        return false;
    }
}
