/*
 * Supplies the application's dependency graph on request: each get call builds a new AppComponent
 * around a context module that wraps the stored application, so repeated calls never share one
 * instance.
 */
package inject;

import android.app.Application;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the application component for NiceApplication's ApplicationComponentManager.
 */
public final class ComponentFactory implements ComponentSupplier {
    public final Application application;

    public ComponentFactory(Application application) {
        this.application = application;
    }

    @Override
    public final Object get() {
        return new AppComponent(new ApplicationContextModule(this.application));
    }
}
