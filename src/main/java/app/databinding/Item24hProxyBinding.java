/*
 * Holds typed references to the twelve views of a 24h proxy row, so the code that binds a row can
 * fill them without looking views up. The constructor only stores what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.brarerex.android.client.views.ConnectWave;

/**
 * Views of one 24h proxy row (item_24h_proxy). ServerItemBinding maps the slots and passes the
 * views in the parameter order below.
 */
public abstract class Item24hProxyBinding extends ViewDataBinding {
    public final ImageView checkbox;
    public final ConnectWave pingWave;
    public final ShapeableImageView flagImage;
    public final MaterialButton favoriteButton;
    public final TextView cityText;
    public final TextView countryText;
    public final TextView expiredText;
    public final TextView ispText;
    public final TextView ipText;
    public final TextView pingText;
    public final TextView stateText;
    public final TextView zipText;

    /**
     * The eight TextView parameters share a type, so reordering them here still compiles but fills
     * the wrong fields. The parameter order must stay in step with the caller's.
     */
    public Item24hProxyBinding(DataBindingComponent bindingComponent, View root, ImageView checkbox, ConnectWave connectWave, ShapeableImageView imageCountry, MaterialButton ivFavorite, TextView textCity, TextView textCountry, TextView textExpired, TextView textISP, TextView textIp, TextView textPing, TextView textState, TextView textZip) {
        // The 0 is the number of observed local fields. This binding observes none, so no data
        // change triggers a rebind through it.
        super(bindingComponent, root, 0);
        this.checkbox = checkbox;
        // Several fields are renamed from their parameter: connectWave becomes pingWave,
        // imageCountry becomes flagImage and ivFavorite becomes favoriteButton.
        this.pingWave = connectWave;
        this.flagImage = imageCountry;
        this.favoriteButton = ivFavorite;
        this.cityText = textCity;
        this.countryText = textCountry;
        this.expiredText = textExpired;
        this.ispText = textISP;
        this.ipText = textIp;
        this.pingText = textPing;
        this.stateText = textState;
        this.zipText = textZip;
    }
}
