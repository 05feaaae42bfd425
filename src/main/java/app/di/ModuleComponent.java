package app.di;

import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

public final class ModuleComponent implements s9.a_2, s9.e_2, GeneratedComponent {
    public final ModuleComponent self;
    public final AppComponent dependencies;
    public final Provider factory;

    public ModuleComponent(AppComponent appComponent) {
        this.self = this;
        this.dependencies = appComponent;
        // DoubleCheck keeps the first instance, so every later get returns the same object.
        this.factory = DoubleCheck.provider(new FrameworkFactory());
    }
}
