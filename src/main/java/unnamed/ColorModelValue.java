/*
 * Static helpers for a long-backed inline color value: a null check on provider results, and a
 * mapping from four fixed values to color space names.
 */
package unnamed;

import kotlin.jvm.JvmInline;

@JvmInline
public final class ColorModelValue {
    /**
     * When obj is null this only passes a message to ErrorReporter.report; any other value does
     * nothing.
     */
    public static void checkProvidedNotNull(Object obj) {
        if (obj == null) {
            ErrorReporter.report("Cannot return null from a non-@Nullable @Provides method");
        }
    }

    public static final boolean equalsImpl(long value, long other) {
        return value == other;
    }

    /**
     * Compares against four fixed values in turn; any other value yields Unknown.
     */
    public static String toColorSpaceName(long value) {
        if (equalsImpl(value, 12884901888L)) {
            return "Rgb";
        }
        if (equalsImpl(value, 12884901889L)) {
            return "Xyz";
        }
        if (equalsImpl(value, 12884901890L)) {
            return "Lab";
        }
        if (equalsImpl(value, 17179869187L)) {
            return "Cmyk";
        }
        return "Unknown";
    }
}
