/*
 * Resolves the size of an ImageView minus its padding, suspending until layout if the view has no
 * usable size yet. measure computes each axis with computeDimension. resolve returns that result
 * at once when both axes are known. Otherwise it registers a PreDrawListener that resumes the
 * coroutine on a later pre-draw pass, plus a ViewSizeCancelListener that removes that listener on
 * cancellation. Equality and hash depend only on the wrapped view.
 */
package app.image.size;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.log.ThrowHelper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSizeResolver implements SizeResolver {
    public final View view;

    public ViewSizeResolver(ImageView imageView) {
        this.view = imageView;
    }

    /**
     * Layout size wins over measured size, and a null result means the axis is not known yet.
     * Example: layout width 300 with 16 padding gives PixelSize(284). MATCH_PARENT (-1) with
     * measured width 500 gives 484. Before layout the measured width is 0, so 0 - 16 is not
     * positive and the result is null.
     */
    public static Dimension computeDimension(int layoutSize, int viewSize, int padding) {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT
        if (layoutSize == -2) {
            return UndefinedDimension.INSTANCE;
        }
        int size = layoutSize - padding;
        if (size > 0) {
            if (size > 0) {
                return new PixelSize(size);
            }
            ThrowHelper.throwIllegalArgument("px must be > 0.");
            return null;
        }
        int measuredSize = viewSize - padding;
        if (measuredSize <= 0) {
            return null;
        }
        if (measuredSize > 0) {
            return new PixelSize(measuredSize);
        }
        ThrowHelper.throwIllegalArgument("px must be > 0.");
        return null;
    }

    @Override
    public final Object resolve(Continuation continuation) {
        Size measure = measure();
        if (measure != null) {
            return measure;
        }
        // Not laid out yet: suspend until a pre-draw pass yields a size.
        ya.g_2 cancellableContinuation = new ya.g_2(1, g4.g_2.B(continuation));
        cancellableContinuation.s();
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        // The listener and the cancel handler hold the same observer and listener objects, so
        // either path removes exactly the listener added here.
        PreDrawListener preDrawListener = new PreDrawListener(this, viewTreeObserver, cancellableContinuation);
        viewTreeObserver.addOnPreDrawListener(preDrawListener);
        cancellableContinuation.u(new ViewSizeCancelListener(this, viewTreeObserver, preDrawListener));
        return cancellableContinuation.r();
    }

    public final Size measure() {
        View view = this.view;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Missing layout params count as -1, which never yields a positive layout size and so
        // falls back to the measured width. A null width returns before height is read.
        Dimension computeDimension = computeDimension(layoutParams != null ? layoutParams.width : -1, view.getWidth(), view.getPaddingLeft() + view.getPaddingRight());
        if (computeDimension == null) {
            return null;
        }
        ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
        Dimension computeDimension2 = computeDimension(layoutParams2 != null ? layoutParams2.height : -1, view.getHeight(), view.getPaddingTop() + view.getPaddingBottom());
        if (computeDimension2 == null) {
            return null;
        }
        return new Size(computeDimension, computeDimension2);
    }

    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ViewSizeResolver) && Intrinsics.areEqual(this.view, ((ViewSizeResolver) obj).view));
    }

    public final int hashCode() {
        // Hash derives from the view alone, in step with equals, which compares only the view.
        return Boolean.hashCode(true) + (this.view.hashCode() * 31);
    }

    public final String toString() {
        return "RealViewSizeResolver(view=" + this.view + ", subtractPadding=true)";
    }
}
