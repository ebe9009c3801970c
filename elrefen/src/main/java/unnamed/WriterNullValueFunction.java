/*
 * A Kotlin one-argument function that writes a JSON null to the Moshi JsonWriter it is given and
 * then returns Unit.
 */
package unnamed;

import com.squareup.moshi.JsonWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WriterNullValueFunction implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        try {
            // The argument must be a JsonWriter; any other type fails the cast with a
            // ClassCastException.
            JsonWriter writer = (JsonWriter) argument;
            writer.nullValue();
            return Unit.INSTANCE;
        } catch (Throwable undeclared) {
            // An IOException from nullValue reaches the caller unchanged, as a checked exception,
            // instead of being wrapped.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
