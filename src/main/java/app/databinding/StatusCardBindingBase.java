/*
 * Abstract base that holds four views of a card item resolved by a subclass: a MaterialCardView,
 * an icon and two texts. The subclass looks the views up and passes them to the constructor, which
 * stores them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class StatusCardBindingBase extends ViewDataBinding {
    public static final int NONE;
    public final MaterialCardView card;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    static {
        NONE = 0;
    }

    public StatusCardBindingBase(DataBindingComponent component, View root,
                                 MaterialCardView card, ImageView icon,
                                 TextView titleText, TextView subtitleText) {
        // 0 observable local fields, so this base registers nothing for change tracking.
        super(component, root, 0);
        this.card = card;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
