package OKL;

public final class HashCombiner {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    /** The two texts one after the other. */
    public static String combine(String first, String second) {
        return first + second;
    }

    public static String appendTriple(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }

    /** Folds the hash of value (0 for none) into result, as an equals-consistent hashCode does: (result + hash) * multiplier. */
    public static int combine(Object value, int result, int multiplier) {
        return (result + (value != null ? value.hashCode() : 0)) * multiplier;
    }
}
