/*
 * Keeps the signed-in accounts and the current account id in the injected key-value storage. Each
 * account's profile fields sit under keys built by createPreferenceKey from a constant's name and
 * the account id, and one entry holds the list of all ids. The Sync methods lock on this instance,
 * so one call's update of the id list does not interleave with another. getUserAccounts runs the
 * synchronous read as a disk job and hands back a promise.
 */
package com.elrefen.messenger.multiaccount.storage.ioc;

import OKL.AccountIdPredicate;
import OKL.LegacyKeys;
import OKL.MultiAccountKeys;
import OKL.StreamIdOperation;
import OKL.UserAccountOperation;
import OKL.UserAccountsFailPipe;

import android.text.TextUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.elrefen.apiclient.core.requestsender.MissingPayloadRunnable;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.FailFilter;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.MultiAccountStorage;
import com.elrefen.storage.Constant;
import com.elrefen.storage.MultiAccountSharedPreferenceKey;

import java.util.List;
import java.util.concurrent.Callable;

public class SharedPreferencesMultiAccountStorage implements MultiAccountStorage {
    public final SharedPreferencesKeyValueStorage keyValueStorage;
    public final DeferredFactory deferredFactory;
    public final JobDispatcher jobDispatcher;

    public SharedPreferencesMultiAccountStorage(
            SharedPreferencesKeyValueStorage preferences,
            DeferredFactory deferredFactory,
            JobDispatcher jobDispatcher) {
        this.keyValueStorage = preferences;
        this.deferredFactory = deferredFactory;
        this.jobDispatcher = jobDispatcher;
    }

    // The ids of all saved accounts are kept as one comma-separated string
    public final Stream<String> getAccountIds() {
        // A missing entry becomes an empty string first, so the filter and flatMap steps never
        // receive null.
        String accountIds = keyValueStorage.getString(MultiAccountKeys.accountIds);
        return Stream.of(accountIds == null ? "" : accountIds)
            .filterNot(new StreamIdOperation(25))
            .flatMap(new StreamIdOperation(26));
    }

    /**
     * Writes the profile fields under id-scoped keys in one edit and leaves the id list alone. A
     * null login mode throws on getMode() before apply runs, so nothing from this edit is applied.
     */
    public final void saveUserAccountPreferences(UserAccount userAccount) {
        String id = userAccount.getId();

        keyValueStorage.edit()
            .putString(createPreferenceKey(MultiAccountKeys.avatarPath, id), userAccount.getAvatarPath())
            .putString(createPreferenceKey(MultiAccountKeys.mainPhone, id), userAccount.getMainPhone())
            .putString(createPreferenceKey(MultiAccountKeys.userName, id), userAccount.getUserName())
            .putBoolean(createPreferenceKey(MultiAccountKeys.admin, id), userAccount.isAdmin())
            .putString(createPreferenceKey(MultiAccountKeys.loginMode, id), userAccount.getLoginMode().getMode())
            .putString(createPreferenceKey(MultiAccountKeys.title, id), userAccount.getTitle())
            .putString(createPreferenceKey(MultiAccountKeys.subtitle, id), userAccount.getSubtitle())
            .apply();
    }

    /**
     * Also removes two LegacyKeys entries that the save path never writes, so any values under
     * them for this id are cleared too. The id list is left alone here.
     */
    public final void removeUserAccountPreferences(String userAccountId) {
        keyValueStorage.edit()
            .remove(createPreferenceKey(MultiAccountKeys.avatarPath, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.mainPhone, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.userName, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.admin, userAccountId))
            .remove(createPreferenceKey(LegacyKeys.first, userAccountId))
            .remove(createPreferenceKey(LegacyKeys.second, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.loginMode, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.title, userAccountId))
            .remove(createPreferenceKey(MultiAccountKeys.subtitle, userAccountId))
            .apply();
    }

    /**
     * The profile is written first, then the id list is checked. The runnable built from this
     * storage and the account runs only when no stored id passes the filter built from the
     * account. When an id does match, only the fields are refreshed.
     */
    @Override
    public synchronized void saveUserAccountSync(UserAccount userAccount) {
        saveUserAccountPreferences(userAccount);
        getAccountIds().filter(new UserAccountOperation(userAccount, 5)).findFirst().executeIfAbsent(
                new MissingPayloadRunnable(12, this, userAccount));
    }

    @Override
    public synchronized List<UserAccount> getUserAccountsSync() {
        return getAccountIds().map(new UserAccountOperation(this, 6)).collect(Collectors.toList());
    }

    /**
     * The fields are removed first. Ids the predicate rejects are joined back with commas:
     * survivors a and c become "a,c", and no survivors leave an empty string rather than a removed
     * key.
     */
    @Override
    public synchronized void removeUserAccountSync(String userAccountId) {
        removeUserAccountPreferences(userAccountId);
        List<String> ids = getAccountIds().filterNot(new AccountIdPredicate(userAccountId, 1)).collect(Collectors.toList());
        keyValueStorage.putString(MultiAccountKeys.accountIds, TextUtils.join(",", ids));
    }

    @Override
    public synchronized void setCurrentAccountIdSync(String currentAccountId) {
        keyValueStorage.putString(MultiAccountKeys.currentAccountId, currentAccountId);
    }

    /**
     * Writes an empty string instead of removing the key, and getCurrentAccountIdSync reads that
     * as no current account.
     */
    @Override
    public synchronized void clearCurrentAccountIdSync() {
        keyValueStorage.putString(MultiAccountKeys.currentAccountId, "");
    }

    /**
     * Both a missing key (null) and an empty string yield an empty Optional.
     */
    @Override
    public synchronized Optional<String> getCurrentAccountIdSync() {
        String accountId = keyValueStorage.getString(MultiAccountKeys.currentAccountId);
        return Optional.ofNullable("".equals(accountId) ? null : accountId);
    }

    /**
     * Runs getUserAccountsSync through the dispatcher with the disk job config, and sends failures
     * through the fail filter built from this storage.
     */
    @Override
    public Promise<List<UserAccount>, Void, Void> getUserAccounts() {
        return jobDispatcher.execute(JobConfig.diskConfig, (Callable<List<UserAccount>>) this::getUserAccountsSync)
            .then((FailFilter) new UserAccountsFailPipe(this, 1));
    }

    /**
     * Pairs the constant's key name with the account id, so the same field of two accounts lands
     * under two different keys.
     */
    public static MultiAccountSharedPreferenceKey createPreferenceKey(Constant key, String id) {
        return new MultiAccountSharedPreferenceKey(key.getKeyName(), id);
    }
}
