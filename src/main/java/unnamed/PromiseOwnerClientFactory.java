/*
 * Each get() call fetches a new value from the provider and wraps it in a new PromiseOwnerClient.
 */
package unnamed;

public final class PromiseOwnerClientFactory
implements InstanceFactory {
    public final InstanceProvider<PromiseOwner> provider;

    public PromiseOwnerClientFactory(InstanceProvider<PromiseOwner> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return new PromiseOwnerClient(this.provider.get());
    }
}
