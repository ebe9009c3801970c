package OKL;

/** Small string joins the SDK builds its texts with. */
public final class DelimitedText {

    public static String prefix(String text, String prefix) {
        return prefix + text;
    }

    /** a, then the delimiter, then b; the delimiter is left out while a is empty. */
    public static String join(String a, String b, String delimiter) {
        return a == null || a.isEmpty() ? b : a + delimiter + b;
    }

    /** a followed by b. */
    public static String join(String a, String b) {
        return join(a, b, "");
    }

    public static StringBuilder concatToBuilder(String a, String b) {
        return new StringBuilder(a == null ? "" : a).append(b);
    }
}
