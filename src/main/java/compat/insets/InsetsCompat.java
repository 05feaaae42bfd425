/*
 * Static helpers that each forward to exactly one platform call. They cover opening an image asset
 * through a ContentResolver, building a WindowInsets and setting its inset kinds, saving a
 * ViewPager2's styleable attribute data, and setting or clearing a NotificationManager's
 * notification delegate. They keep no state; callers pass in every object to act on.
 */
package compat.insets;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.viewpager2.widget.ViewPager2;

import java.io.FileNotFoundException;

public abstract class InsetsCompat {

    public static AssetFileDescriptor openImageAsset(ContentResolver resolver, Uri uri, Bundle opts)
            throws FileNotFoundException {
        // Accepts any image MIME type; the null cancellation signal means the open cannot be
        // cancelled.
        return resolver.openTypedAssetFile(uri, "image/*", opts, null);
    }

    public static WindowInsets.Builder newBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder newBuilderFrom(WindowInsets source) {
        return new WindowInsets.Builder(source);
    }

    /**
     * These setters change the builder passed in and return nothing, so callers call build on it
     * after setting every kind.
     */
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void saveAttributeDataForStyleable(ViewPager2 pager, Context context, int[] styleable,
            AttributeSet attrs, TypedArray t) {
        // Both default-style arguments are 0, so only attrs and the TypedArray supply the saved
        // values.
        pager.saveAttributeDataForStyleable(context, styleable, attrs, t, 0, 0);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes whatever delegate setGmsNotificationDelegate installed.
        notificationManager.setNotificationDelegate(null);
    }
}
