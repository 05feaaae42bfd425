/*
 * Base type for a binding that holds a close image and a message text; a subclass maps the views
 * and passes them in, and the constructor keeps them as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractImageTextBinding extends ViewDataBinding {
    public final ImageView imageClose;
    public final TextView textMessage;

    public AbstractImageTextBinding(DataBindingComponent bindingComponent, View root, ImageView imageClose, TextView textMessage) {
        // The 0 registers no observable fields, so only explicit rebind requests mark this binding
        // dirty.
        super(bindingComponent, root, 0);
        this.imageClose = imageClose;
        this.textMessage = textMessage;
    }
}
