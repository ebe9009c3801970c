/*
 * One factory class serving two bindings, chosen by which constructor ran: id 0 forwards to a
 * module provider and id 1 wraps a data source in a repository.
 */
package unnamed;

import javax.inject.Provider;

public final class SwitchingProvider implements InjectFactory {
    public final InjectProvider provider;
    public final int switchId;

    public SwitchingProvider(ProvidingModule module, ModuleProvider moduleProvider) {
        this.switchId = 0;
        this.provider = moduleProvider;
    }

    public SwitchingProvider(DataSourceProvider sourceProvider) {
        this.switchId = 1;
        this.provider = sourceProvider;
    }

    @Override
    public final Object get() {
        int switchId = this.switchId;
        // Id 0 comes only from the first constructor; every other id takes the default branch.
        switch (switchId) {
            case 0: {
                return ((ModuleProvider) this.provider).get();
            }
            default: {
                // The stored provider must also be a javax.inject Provider, or this cast throws;
                // each call builds a new repository.
                return new DataRepository(((DataSource) ((Provider) this.provider).get()));
            }
        }
    }
}
