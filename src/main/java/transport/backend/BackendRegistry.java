/*
 * Creates and caches one Backend per id. getBackend returns the cached backend, or finds a factory
 * for the id and builds one from a BackendContext holding the stored context, two clocks and the
 * id.
 */
package transport.backend;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
    public final lookup.FactoryLookup factories;
    public final holders.ValueTriple components;
    public final HashMap backends;

    public BackendRegistry(
            Context context,
            holders.ValueTriple components
    ) {

        this.factories = new lookup.FactoryLookup(context, 18, false);

        this.backends = new HashMap();

        this.components = components;
    }

    /**
     * synchronized so two callers cannot build two backends for the same id.
     */
    public final synchronized Backend getBackend(
            String id
    ) {
        if (backends.containsKey(id)) {
            return (Backend) backends.get(id);
        }

        CctBackendFactory factory = factories.findFactory(id);
        // An unknown id returns null and is not cached, so a later call tries the lookup again.
        if (factory == null) {
            return null;
        }

        // components must hold a Context followed by two time.Clock values in that order, or these
        // casts fail.
        Context context = (Context) components.first;
        time.Clock wallClock = (time.Clock) components.second;
        time.Clock uptimeClock = (time.Clock) components.third;

        BackendContext creationContext = new BackendContext(
                context, wallClock, uptimeClock, id
        );

        Backend backend =
                factory.create(creationContext);

        backends.put(id, backend);
        return backend;
    }
}
