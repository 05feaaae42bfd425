/*
 * Chooses how view models are built. Classes registered in the map factory go through
 * creationFactory with their creation extras, and all other classes go to the fallback factory
 * given at construction.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.braririx.IconLruCache;
import app.session.SessionProvider;
import app.util.MessagingErrors;
import app.viewmodel.factory.MapFactory;

public final class ViewModelFactoryDelegate implements ViewModelProvider.Factory {
    public static final IconLruCache NOT_IMPLEMENTED_FACTORY = new IconLruCache(27);
    public final l1.d_2 creationFactory;
    public final ViewModelProvider.Factory fallbackFactory;
    public final MapFactory factories;

    public ViewModelFactoryDelegate(MapFactory mapFactory, ViewModelProvider.Factory factory, SessionProvider sessionProvider) {
        this.factories = mapFactory;
        this.fallbackFactory = factory;
        this.creationFactory = new l1.d_2(1, sessionProvider);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Registered classes need creation extras, so the single-argument call reports an error
        // and returns null instead of building them.
        if (this.factories.containsKey(cls)) {
            MessagingErrors.reportError("`Factory.create(String, CreationExtras)` is not implemented. You may need to override the method and provide a custom implementation. Note that using `Factory.create(String)` is not supported and considered an error.");
            return null;
        }
        // Unregistered classes are left to the fallback factory unchanged.
        return (T) this.fallbackFactory.create(cls);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls, CreationExtras creationExtras) {
        // The map is checked on every call, so a class added to it later is routed to
        // creationFactory from then on.
        return this.factories.containsKey(cls) ? (T) this.creationFactory.b(cls, creationExtras) : (T) this.fallbackFactory.create(cls, creationExtras);
    }
}
