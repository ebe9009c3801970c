package unnamed;

public final class ProviderFactory2
implements InstanceFactory {
    public final InstanceProvider<PromiseOwner> provider;

    public ProviderFactory2(InstanceProvider<PromiseOwner> provider) {
        this.provider = provider;
    }

    /**
     * Each call wraps the provider's current value in a new PromiseOwnerClient.
     */
    @Override
    public Object get() {
        return new PromiseOwnerClient(this.provider.get());
    }
}
