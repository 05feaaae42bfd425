/*
 * Factory that assembles transport objects from two providers, with kind choosing which: kind 0
 * builds a BackendRegistry and any other kind an UploadScheduler. Each get builds a new object, so
 * callers that need a single instance must keep the first one.
 */
package transport.backend;

import android.content.Context;

import scheduling.SchedulerStore;

public final class ServiceProvider
        implements inject.Factory {

    public final provider.Provider contextProvider;

    public final provider.Provider componentsProvider;

    public final int kind;

    public ServiceProvider(
            provider.Provider contextProvider,
            provider.Provider componentsProvider,
            int kind
    ) {
        this.kind = kind;
        this.contextProvider =
                contextProvider;
        this.componentsProvider =
                componentsProvider;
    }

    @Override
    public final Object get() {

        switch (kind) {

            case 0: {

                // Reads the field directly instead of calling get, so contextProvider must be a
                // RuntimeProvider holding a Context; the components come from get, giving a new
                // triple for each registry.
                Context context =
                        (Context) ((RuntimeProvider) contextProvider).source;

                holders.ValueTriple components =
                        (holders.ValueTriple)
                                ((RuntimeProvider) componentsProvider).get();

                // Each new registry starts with an empty backend cache.
                return new BackendRegistry(context, components);
            }

            default: {

                wallclock.WallClock componentContextFactory =
                        new wallclock.WallClock(15);

                uptime.UptimeClock componentBootstrapper =
                        new uptime.UptimeClock(15);

                // In this kind the first provider must supply a SchedulerStore, not a Context.
                SchedulerStore manager =
                        (SchedulerStore) contextProvider.get();

                scheduling.SchedulerOptions options =
                        scheduling.SchedulerOptions.DEFAULT;

                // The provider itself is handed on, not a value taken from it.
                provider.Provider instance =
                        componentsProvider;

                return new scheduling.UploadScheduler(
                        componentContextFactory,
                        componentBootstrapper,
                        options,
                        manager,
                        instance
                );
            }
        }
    }
}
