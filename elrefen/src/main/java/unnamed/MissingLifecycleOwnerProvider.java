/*
 * A Kotlin no-argument function that throws IllegalStateException whenever it is invoked,
 * reporting that LocalLifecycleOwner is absent.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MissingLifecycleOwnerProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }
}
