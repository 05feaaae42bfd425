package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.b_2;
import t0.f_2;

/**
 * Holds the close image and message text. Each subclass chooses which mapBindings slots fill them.
 */
public abstract class AbstractImageTextBinding extends f_2 {
    public final ImageView imageClose;
    public final TextView textMessage;

    public AbstractImageTextBinding(b_2 bindingComponent, View root, ImageView imageClose, TextView textMessage) {
        super(bindingComponent, root, 0);
        this.imageClose = imageClose;
        this.textMessage = textMessage;
    }
}
