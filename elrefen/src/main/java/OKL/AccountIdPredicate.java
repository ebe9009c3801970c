package OKL;

import com.annimon.stream.function.Predicate;

/** 1: a stored id is the given one. */
public final class AccountIdPredicate implements Predicate<String> {
    private final String id;

    public AccountIdPredicate(String id, int which) {
        this.id = id;
    }

    @Override public boolean test(String other) {
        return other.equals(id);
    }
}
