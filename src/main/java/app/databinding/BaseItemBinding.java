package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import t0.b_2;
import t0.f_2;

/**
 * Base for simple item rows. Subclasses cast both views from their own slots before calling this
 * constructor.
 */
public abstract class BaseItemBinding extends f_2  {

    public final ImageView imageIcon;
    public final AppCompatTextView textLabel;

    public static final int sDefaultIndex = 0;

    public BaseItemBinding(b_2 bindingComponent, View view, ImageView ivIcon, AppCompatTextView tvLabel) {
        super(bindingComponent, view, 0);

        this.imageIcon = ivIcon;
        this.textLabel = tvLabel;
    }
}
