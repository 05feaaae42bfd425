/*
 * Abstract base for a two-choice item that stores a start and an end container, each with its
 * check image, as resolved by a subclass. AllowBlockItemBinding passes slots 1 and 3 as the start
 * pair and slots 4 and 6 as the end pair.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToggleItemBindingBase extends ViewDataBinding {
    public static final int LAYOUT_MARKER;
    public final ConstraintLayout containerEnd;
    public final ConstraintLayout containerStart;
    public final ImageView imageEnd;
    public final ImageView imageStart;

    static {
        LAYOUT_MARKER = 0;
    }

    public ToggleItemBindingBase(DataBindingComponent component, View root,
                                 ImageView imageStart, ImageView imageEnd,
                                 ConstraintLayout containerStart, ConstraintLayout containerEnd) {
        // 0 observable local fields, so this base binds nothing itself.
        super(component, root, 0);
        // Arguments arrive in image-then-container order, while the fields are declared end-first;
        // each field is set from the argument with the same name.
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.containerStart = containerStart;
        this.containerEnd = containerEnd;
    }
}
