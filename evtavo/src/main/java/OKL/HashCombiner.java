package OKL;

public final class HashCombiner {

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
