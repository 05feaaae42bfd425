/*
 * Cancellation callback for a view size request. When invoked, it unregisters the PreDrawListener
 * so the view stops calling into an abandoned request. Its argument is ignored and Unit is
 * returned.
 */
package app.image.size;

import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewSizeCancelListener implements Function1 {
    public final ViewSizeResolver owner;
    public final PreDrawListener preDrawListener;
    public final ViewTreeObserver viewTreeObserver;

    public ViewSizeCancelListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, PreDrawListener preDrawListener) {
        this.owner = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.preDrawListener = preDrawListener;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
        // A dead ViewTreeObserver throws on use, so removal then goes through the view's current
        // observer instead of the one captured at registration.
        boolean isAlive = viewTreeObserver.isAlive();
        PreDrawListener preDrawListener = this.preDrawListener;
        if (isAlive) {
            viewTreeObserver.removeOnPreDrawListener(preDrawListener);
        } else {
            this.owner.view.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        return Unit.INSTANCE;
    }
}
