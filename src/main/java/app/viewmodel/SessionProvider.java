/*
 * Hilt builder for the view-model component. The two setters accept the saved-state handle and
 * lifecycle but keep neither. build then creates a ModuleFactory from only the app and module
 * components.
 */
package app.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import app.di.AppComponent;
import app.di.ModuleComponent;
import app.di.ModuleFactory;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Builds the view model component that holds the view model providers.
 */
public final class SessionProvider implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ModuleComponent moduleComponent;

    public SessionProvider(AppComponent component, ModuleComponent moduleComponent) {
        this.component = component;
        this.moduleComponent = moduleComponent;
    }

    @Override
    public final SessionProvider savedStateHandle(SavedStateHandle handle) {
        // The handle is dropped; returning this lets Hilt's builder chain go on to build.
        return this;
    }

    @Override
    public final SessionProvider viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public final ModuleFactory build() {
        return new ModuleFactory(this.component, this.moduleComponent);
    }
}
