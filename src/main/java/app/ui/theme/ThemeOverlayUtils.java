/*
 * Wraps a Context in a ContextThemeWrapper carrying a view's materialThemeOverlay, then layers
 * optional extra styles and the view's own theme attribute on top. The overlay is read with the
 * given default style attribute and resource. The original context comes back unchanged when no
 * overlay is set or the context already uses that theme. Otherwise styles go on in a fixed order,
 * later ones overriding earlier: overlay, extra attribute styles, then the view's theme.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.brarerex.android.client.R;

public abstract class ThemeOverlayUtils {
    /**
     * Two theme attributes are read from the attribute set; the first with a non-zero resource id
     * is the one applied.
     */
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    /**
     * Passes no extra attributes, so only the overlay and the view's own theme are applied.
     */
    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        return applyThemeOverlay(context, attributeSet, defStyleAttr, defStyleRes, new int[0]);
    }

    public static Context applyThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, int[] extraThemeAttrs) {
        boolean needsOverlay;
        int resourceId;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        int[] overlayIds = new int[1];
        // A resource id of 0 means no overlay was set on the view or in its default styles.
        overlayIds[0] = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        int overlayId = overlayIds[0];
        boolean hasExtraAttrs = true;
        // Skip when the context already carries this overlay.
        if (!(context instanceof ContextThemeWrapper) || ((ContextThemeWrapper) context).getThemeResId() != overlayId) {
            needsOverlay = true;
        } else {
            needsOverlay = false;
        }
        if (overlayId == 0 || !needsOverlay) {
            return context;
        }
        ContextThemeWrapper themeContextWrapper = new ContextThemeWrapper(context, overlayId);
        // Extra style ids are collected first and applied in array order with force, so a later
        // one overrides an earlier one; ids resolving to 0 are skipped.
        int[] extraStyles = new int[extraThemeAttrs.length];
        if (extraThemeAttrs.length <= 0) {
            hasExtraAttrs = false;
        }
        if (hasExtraAttrs) {
            TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, extraThemeAttrs, defStyleAttr, defStyleRes);
            for (int i = 0; i < extraThemeAttrs.length; i++) {
                extraStyles[i] = obtainStyledAttributes2.getResourceId(i, 0);
            }
            obtainStyledAttributes2.recycle();
        }
        for (int i = 0; i < extraThemeAttrs.length; i++) {
            int styleId = extraStyles[i];
            if (styleId != 0) {
                themeContextWrapper.getTheme().applyStyle(styleId, true);
            }
        }
        TypedArray obtainStyledAttributes3 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes3.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes3.getResourceId(1, 0);
        obtainStyledAttributes3.recycle();
        // Applied last, so a theme set on the view overrides both the overlay and the extra
        // styles; index 0 takes precedence over index 1.
        if (resourceId2 != 0) {
            resourceId = resourceId2;
        } else {
            resourceId = resourceId3;
        }
        if (resourceId != 0) {
            themeContextWrapper.getTheme().applyStyle(resourceId, true);
        }
        return themeContextWrapper;
    }
}
