package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import t0.b_2;
import t0.f_2;

/**
 * Holds the close image, header and content text views. Each subclass chooses which mapBindings
 * slots fill them.
 */
public abstract class AbstractHeaderBinding extends f_2 {
    public final ImageView imageClose;
    public final TextView textContent;
    public final TextView textHeader;

    public AbstractHeaderBinding(b_2 bindingComponent, View root, ImageView imageClose, TextView textContent, TextView textHeader) {
        super(bindingComponent, root, 0);
        this.imageClose = imageClose;
        this.textContent = textContent;
        this.textHeader = textHeader;
    }
}
