/*
 * Activity-retained Hilt component that owns one lazily created retained lifecycle and builds
 * activity components. activityComponentBuilder returns a builder that ignores the Activity. On
 * build, that builder makes an AppComponentImpl from the application component and this instance.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

import dagger.internal.DoubleCheck;

import dagger.internal.Provider;

public final class ModuleComponent implements ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, GeneratedComponent {
    public final ModuleComponent self;
    public final AppComponent dependencies;
    public final Provider factory;

    public ModuleComponent(AppComponent appComponent) {
        this.self = this;
        this.dependencies = appComponent;
        // DoubleCheck memoizes the factory. The first getActivityRetainedLifecycle call creates
        // the RetainedLifecycleImpl and later calls return that same object. Without it, each
        // get() would produce a separate lifecycle.
        this.factory = DoubleCheck.provider(new FrameworkFactory());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.factory.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public AppComponentImpl build() {
                // dependencies and self are captured from the enclosing instance, so every
                // activity component built here shares this retained component.
                return new AppComponentImpl(dependencies, self);
            }
        };
    }
}
