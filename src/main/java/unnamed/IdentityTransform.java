/*
 * A transformer that returns each value unchanged, as the same instance.
 */
package unnamed;

public final class IdentityTransform implements Transformer {
    @Override
    public TransformValue transform(TransformValue value) {
        return value;
    }
}
