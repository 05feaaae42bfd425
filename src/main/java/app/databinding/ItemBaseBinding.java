/*
 * Abstract base for item rows that holds two images and two texts. Subclasses such as
 * AppItemBinding resolve the views and pass them in. This class only stores them and passes a
 * local field count of 0, so nothing is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public static final int sFlags = 0;

    public final ImageView imageAction;

    public final ImageView imageIcon;

    public final TextView textAppName;

    public final TextView textPackage;

    public ItemBaseBinding(DataBindingComponent bindingComponent, View view, ImageView imageIcon, ImageView imageAction, TextView textAppName, TextView textPackage) {
        super(bindingComponent, view, 0);
        this.imageIcon = imageIcon;
        this.imageAction = imageAction;
        this.textAppName = textAppName;
        this.textPackage = textPackage;
    }
}
