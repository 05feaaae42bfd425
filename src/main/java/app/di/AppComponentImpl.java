package app.di;

import app.viewmodel.SessionProvider;

import dagger.hilt.internal.GeneratedComponent;

import app.connect.ComponentMarker;

/**
 * Holds the app-level and module components and builds the view model factory from them.
 */
public final class AppComponentImpl implements ComponentMarker, r9.a_2, s9.h_2, GeneratedComponent {
    public final AppComponentImpl self;
    public final AppComponent parent;
    public final ModuleComponent config;

    public AppComponentImpl(AppComponent appComponent, ModuleComponent moduleComponent) {
        this.self = this;
        this.parent = appComponent;
        this.config = moduleComponent;
    }

    public final n0.p0_2 buildFactory() {
        // The expected size 15 here and in the builder equals the number of keys added below.
        // Adding or removing a key means updating both.
        g6.b_2.h(15, "expectedSize");
        b6.i builder = new b6.i(15);
        Boolean bool = Boolean.TRUE;
        // View model keys, looked up by class name.
        builder.g("l8.u", bool);
        builder.g("m8.x", bool);
        builder.g("h8.x", bool);
        builder.g("i8.q", bool);
        builder.g("j8.j", bool);
        builder.g("e8.w", bool);
        builder.g("q8.k", bool);
        builder.g("n8.n", bool);
        builder.g("o8.p", bool);
        builder.g("o8.w", bool);
        builder.g("r8.k", bool);
        builder.g("s8.l", bool);
        builder.g("p8.r", bool);
        builder.g("t8.p", bool);
        builder.g("u8.m", bool);
        // A new factory and a new SessionProvider are built on every call.
        return new n0.p0_2(new v9.b_2(builder.b(true)), 13, new SessionProvider(this.parent, this.config));
    }
}
