/*
 * CheckBox that can tint its button from the current theme's colors. Setting the flag builds one
 * ColorStateList from the activated, on-surface and surface colors and caches it. Attaching the
 * view to a window applies the tint again if the flag is on and the tint was cleared.
 */
package ui.themedcheckbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.color.MaterialColors;

import com.brarerex.android.client.R;

import androidx.appcompat.widget.AppCompatCheckBox;

/**
 * A CheckBox that can tint its button with colors taken from the theme.
 */
public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Row order matches the color array built below. Enabled and checked maps to index 0, enabled
     * and unchecked to 1, and the two disabled rows to 2 and 3. A negative attribute means the
     * state is absent.
     */
    public static final int[][] checkedStateSets = {
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public ThemedCheckBox(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Built on first use and then reused, so theme color changes made after that are not picked
     * up.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeTintList == null) {
            int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int[] checkboxColorsList = new int[4];
            // A checked, enabled box gets the full activated color laid over the surface color.
            checkboxColorsList[0] = MaterialColors.layer(surfaceColor, controlActivatedColor, 1f);
            // An unchecked, enabled box gets on-surface at 54 percent alpha over the surface. Both
            // disabled states use 38 percent.
            checkboxColorsList[1] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54f);
            checkboxColorsList[2] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            checkboxColorsList[3] = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38f);
            materialThemeTintList = new ColorStateList(checkedStateSets, checkboxColorsList);
        }
        return materialThemeTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the cached tint only when the flag is set and no button tint is present, so a
        // tint set elsewhere is kept.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false removes any button tint, including one not set by this class.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
