/*
 * Serves two stream operations over stored account ids from one class, with target cast to a
 * different type by each: test needs a UserAccount, apply a SharedPreferencesMultiAccountStorage,
 * and calling the method that does not match target's type throws ClassCastException.
 */
package OKL;

import static com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage.createPreferenceKey;

import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.ioc.SharedPreferencesMultiAccountStorage;

/**
 * 5: a stored id is the given account's; 6: the stored account of an id, read from its fields (it is
 * active when it is the stored current account).
 */
public final class UserAccountOperation implements Predicate<String>, Function<String, UserAccount> {
    private final Object target;

    public UserAccountOperation(Object target, int which) {
        this.target = target;
    }

    @Override public boolean test(String id) {
        return id.equals(((UserAccount) target).getId());
    }

    @Override public UserAccount apply(String id) {
        SharedPreferencesKeyValueStorage values = ((SharedPreferencesMultiAccountStorage) target).keyValueStorage;
        // Per-account fields use keys built from the id, while the current account id is read
        // under its plain key, as it is not kept per account.
        String mode = values.getString(createPreferenceKey(MultiAccountKeys.loginMode, id));
        // admin falls back to false and a missing mode to LoginMode.DEFAULT; a stored mode naming
        // no LoginMode constant makes valueOf throw IllegalArgumentException.
        return new UserAccount(id, values.getString(createPreferenceKey(MultiAccountKeys.avatarPath, id)),
            values.getString(createPreferenceKey(MultiAccountKeys.mainPhone, id)),
            values.getString(createPreferenceKey(MultiAccountKeys.userName, id)),
            id.equals(values.getString(MultiAccountKeys.currentAccountId)),
            values.getBoolean(createPreferenceKey(MultiAccountKeys.admin, id), false),
            values.getString(createPreferenceKey(MultiAccountKeys.title, id)),
            values.getString(createPreferenceKey(MultiAccountKeys.subtitle, id)),
            mode == null ? LoginMode.DEFAULT : LoginMode.valueOf(mode));
    }
}
