/*
 * Abstract binding base that holds an icon image and a label text view, both handed in by the
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding  {

    public final ImageView imageIcon;
    public final AppCompatTextView textLabel;

    public static final int sDefaultIndex = 0;

    public BaseItemBinding(DataBindingComponent bindingComponent, View view, ImageView ivIcon, AppCompatTextView tvLabel) {
        // The 0 is the local field count, so this base tracks no observable fields.
        super(bindingComponent, view, 0);

        this.imageIcon = ivIcon;
        this.textLabel = tvLabel;
    }
}
