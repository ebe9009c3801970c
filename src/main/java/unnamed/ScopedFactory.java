/*
 * Provider whose variant picks the result. 0 wraps the provider's value in a ScopedInstance. Any
 * other value casts the provider to DelegateProvider and wraps its value in a FeatureInstance.
 */
package unnamed;

public final class ScopedFactory implements ObjectFactory {
    public final int variant;

    public final TypedProvider provider;

    public ScopedFactory(TypedProvider provider, int variant) {
        this.variant = variant;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                return new ScopedInstance((ScopeInput) this.provider.get());
            default:
                return new FeatureInstance((FeatureInput) ((DelegateProvider) this.provider).get());
        }
    }
}
