/*
 * Wraps a ValueProvider so that each get call fetches a ValueHolder from it and returns that
 * holder inside a new ProviderResult.
 */
package unnamed;

public final class ProviderAdapter implements InstanceProvider {
    public final ValueProvider<ValueHolder> provider;

    public ProviderAdapter(ValueProviderSource source) {
        this.provider = source;
    }

    @Override
    public final Object get() {
        ValueHolder holder = provider.get();
        return new ProviderResult(holder);
    }
}
