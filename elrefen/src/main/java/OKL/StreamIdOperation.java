package OKL;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;

/** The multi-account storage's id list: 25, it is empty; 26, its ids, split at the commas. */
public final class StreamIdOperation implements Predicate<String>, Function<String, Stream<String>> {
    public StreamIdOperation(int which) {
    }

    @Override public boolean test(String ids) {
        return ids.isEmpty();
    }

    @Override public Stream<String> apply(String ids) {
        return Stream.of(ids.split(","));
    }
}
