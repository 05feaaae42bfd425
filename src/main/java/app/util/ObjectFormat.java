package app.util;

import app.di.AppComponent;
import app.di.SwitchingProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public abstract class ObjectFormat {
    /**
     * The provider for binding id of the component, built on first use and then kept.
     */
    public static Provider lazyProvider(AppComponent component, int id) {
        return DoubleCheck.provider(new SwitchingProvider(component, id));
    }

    /**
     * One step of a generated hashCode: adds the value's hash and multiplies by factor.
     */
    public static int addHash(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
