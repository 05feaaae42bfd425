/*
 * Waits for a view to become measurable, then resumes a suspended size request with the result.
 * ViewSizeResolver registers it on the view's tree observer. On each pre-draw pass it asks the
 * resolver to measure. Once a Size comes back, it unregisters itself and resumes the continuation
 * once.
 */
package app.image.size;

import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ya.g_2 continuation;
    public final ViewSizeResolver owner;
    public boolean resumed;
    public final ViewTreeObserver viewTreeObserver;

    public PreDrawListener(ViewSizeResolver viewSizeResolver, ViewTreeObserver viewTreeObserver, ya.g_2 cancellableContinuation) {
        this.owner = viewSizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = cancellableContinuation;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        ViewSizeResolver viewSizeResolver = this.owner;
        Size measure = viewSizeResolver.measure();
        if (measure != null) {
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            // A ViewTreeObserver that is no longer alive throws on use, so removal then goes
            // through the view's current observer.
            if (viewTreeObserver.isAlive()) {
                viewTreeObserver.removeOnPreDrawListener(this);
            } else {
                viewSizeResolver.view.getViewTreeObserver().removeOnPreDrawListener(this);
            }
            // resumed blocks a second resume if another pre-draw pass reaches this listener after
            // a size was already delivered.
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(measure);
            }
        }
        // Returning true lets the current draw proceed even while the size is still unknown.
        return true;
    }
}
