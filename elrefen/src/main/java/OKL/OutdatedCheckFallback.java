package OKL;

import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;
import java.util.List;
import java.util.concurrent.Callable;

/** 7: the stored accounts, read on the disk job that runs this. */
public final class OutdatedCheckFallback implements Callable<List<UserAccount>> {
    private final SharedPreferencesMultiAccountStorage storage;

    public OutdatedCheckFallback(SharedPreferencesMultiAccountStorage storage, int which) {
        this.storage = storage;
    }

    @Override public List<UserAccount> call() {
        return storage.getUserAccountsSync();
    }
}
