/*
 * Produces a value from a wrapped provider, choosing the result by a fixed index. Index 0 returns
 * the value unchanged, index 1 wraps a Configuration in a holder, and any other index wraps a
 * BackendService that must not be null.
 */
package unnamed;

import java.util.Objects;

import javax.inject.Provider;

public final class IndexedProvider implements InjectFactory {
    public final int index;
    public final InjectProvider provider;

    /**
     * The module is ignored; this constructor always selects index 0.
     */
    public IndexedProvider(ProviderModule module, ValueProvider valueProvider) {
        this.index = 0;
        this.provider = valueProvider;
    }

    public IndexedProvider(InjectProvider provider, int index) {
        this.index = index;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        Provider provider = this.provider;
        switch (index) {
            case 0:
                // Each case casts to the provider type expected for its index; a provider of
                // another type throws ClassCastException.
                return (ProvidedValue) ((ValueProvider) provider).get();
            case 1: {
                Configuration configuration = (Configuration) ((ConfigurationProvider) provider).get();
                return new ConfigurationHolder(configuration);
            }
            default: {
                BackendService service = (BackendService) provider.get();
                // requireNonNull throws if the service is null; the configuration case has no such
                // check.
                return new BackendServiceHolder(Objects.requireNonNull(service));
            }
        }
    }
}
