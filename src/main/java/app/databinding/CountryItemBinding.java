/*
 * Abstract binding for a country row. It holds a flag image, a shapeable country image and two
 * text views passed in by a subclass, plus a CountryItem slot whose setter the subclass must
 * supply.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.domain.model.CountryItem;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CountryItemBinding extends ViewDataBinding  {

    /**
     * Unlike the view fields, country is mutable and starts null. Nothing in this class assigns
     * it; setCountry does.
     */
    public CountryItem country;

    public final ImageView imageFlag;
    public final ShapeableImageView imageCountry;
    public final AppCompatTextView textCountryName;
    public final AppCompatTextView textSubtitle;

    public static final int sDefaultPosition = 0;

    public CountryItemBinding(DataBindingComponent bindingComponent, View view, ImageView ivFlag, ShapeableImageView ivCountry, AppCompatTextView tvName, AppCompatTextView tvSubtitle) {
        // The 0 is the local field count, so this base watches no observable fields.
        super(bindingComponent, view, 0);

        this.imageFlag = ivFlag;
        this.imageCountry = ivCountry;
        this.textCountryName = tvName;
        this.textSubtitle = tvSubtitle;
    }

    /**
     * Abstract here, so each concrete binding decides how the item reaches the views.
     */
    public abstract void setCountry(CountryItem country);
}
