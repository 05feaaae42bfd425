/*
 * Base type for a header layout binding that holds a clear button and two text views; a subclass
 * maps the layout's views and hands them to the constructor, which keeps them as public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractHeaderBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final ImageView clearButton;
    public final TextView textContent;
    public final TextView textHeader;

    public AbstractHeaderBinding(DataBindingComponent bindingComponent, View root, ImageView imageClose, TextView textContent, TextView textHeader) {
        // Passing 0 registers no observable fields with the base class, so no field change can
        // dirty this binding.
        super(bindingComponent, root, 0);
        // The view passed as imageClose is published under the name clearButton.
        this.clearButton = imageClose;
        this.textContent = textContent;
        this.textHeader = textHeader;
    }
}
