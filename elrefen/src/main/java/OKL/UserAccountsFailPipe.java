package OKL;

import com.elrefen.deferred.FailFilter;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;

/** 1: a failed read of the stored accounts fails with no value. */
public final class UserAccountsFailPipe implements FailFilter<Throwable, Void> {
    public UserAccountsFailPipe(SharedPreferencesMultiAccountStorage storage, int which) {
    }

    @Override public Void filterFail(Throwable error) {
        return null;
    }
}
