/*
 * Activity-level Hilt component. The builder from ModuleComponent creates it from the application
 * component and that retained component. It supplies the view-model factory and creates
 * ScopedComponent instances for fragments. getHiltInternalFactoryFactory pairs a class-name-keyed
 * map of view-model keys with a SessionProvider built from the two parent components. Fragments
 * reach the same factory through ScopedComponent, which delegates back here. The only state is the
 * three references set in the constructor.
 */
package app.di;

import app.viewmodel.SessionProvider;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;

import androidx.fragment.app.Fragment;

import app.connect.ComponentMarker;

public final class AppComponentImpl implements ComponentMarker, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, ActivityComponent, GeneratedComponent {
    public final AppComponentImpl self;
    public final AppComponent parent;
    public final ModuleComponent config;

    /**
     * self always points at this instance, so the anonymous fragment builder below can hand it to
     * ScopedComponent.
     */
    public AppComponentImpl(AppComponent appComponent, ModuleComponent moduleComponent) {
        this.self = this;
        this.parent = appComponent;
        this.config = moduleComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The expected size 15 equals the number of keys added below. Adding or removing a key
        // means updating it.
        ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(15);
        Boolean bool = Boolean.TRUE;
        // View model keys, looked up by class name, in ProviderFactory index order.
        builder.put("app.connect2.ConnectViewModel", bool);
        builder.put("app.proxy.ui.FavoriteListViewModel", bool);
        builder.put("app.filter.lambda.FilterViewModel", bool);
        builder.put("forceupdate.ForceUpdateViewModel", bool);
        builder.put("app.login.LoginViewModel", bool);
        builder.put("app.connect.ProxyViewModel", bool);
        builder.put("app.braririx.BrariRixViewModel", bool);
        builder.put("app.todaylist.TodayListViewModel", bool);
        builder.put("app.proxy.settings.ProxySettingsViewModel", bool);
        builder.put("app.proxy.settings.CountryListViewModel", bool);
        builder.put("app.ui.settings.BrariRixViewModel", bool);
        builder.put("splash.SplashViewModel", bool);
        builder.put("app.auth.sync.SplitTunnelViewModel", bool);
        builder.put("app.proxy2.ProxyListViewModel", bool);
        builder.put("twofa.TwoFAViewModel", bool);
        // Each call builds a new map and a new SessionProvider; nothing is cached here. The
        // SessionProvider gets both parent components, so view models can draw on application-wide
        // and retained-scope dependencies.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                LazyClassKeyMap.of(builder.buildOrThrow()), new SessionProvider(this.parent, this.config));
    }

    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The fragment passed to fragment() is ignored. build() needs only this activity
        // component, so every ScopedComponent it creates wraps this same instance.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public ScopedComponent build() {
                return new ScopedComponent(self);
            }
        };
    }
}
