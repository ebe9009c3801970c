package OKL;

public final class HashCombiner2 {

    public static String appendTriple(StringBuilder builder, String a, String b, String c) {
        return builder.append(a).append(b).append(c).toString();
    }
}
