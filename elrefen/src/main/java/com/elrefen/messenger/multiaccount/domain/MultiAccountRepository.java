/*
 * Tracks which stored account is current and moves the account-dependent preferences, database
 * helper, credentials and session over to it. An account is first selected in the storages, then
 * the credentials switch to account-dependent storage, and canLogin decides whether it becomes
 * current or whether another stored account is tried. Logout paths run LogoutBL and then unset the
 * current account, recording it in previousLoggedAccountId and returning the credentials to
 * provisional storage.
 */
package com.elrefen.messenger.multiaccount.domain;

import android.content.SharedPreferences;

import com.annimon.stream.Optional;
import com.elrefen.aura.sdk.AuraSdk;
import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences;
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.log.Logger;
import com.elrefen.core.dispatcher.dispatcher.UpdateListener;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DoneFilter;
import com.elrefen.deferred.FailFilter;
import com.elrefen.deferred.Promise;
import com.elrefen.logging.bugsnag.BugSnagWrapper;
import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig;
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig;
import com.elrefen.messenger.global.login.domain.AccessCredentials;
import com.elrefen.messenger.global.novum.domain.LoginMode;
import com.elrefen.messenger.global.novum.domain.model.LoginProgress;
import com.elrefen.messenger.login.bl.CredentialsBL;
import com.elrefen.messenger.login.bl.LogoutAttemptError;
import com.elrefen.messenger.login.bl.LogoutBL;
import com.elrefen.messenger.login.model.Session;
import com.elrefen.messenger.multiaccount.dispatcher.AccountStateDispatcher;
import com.elrefen.messenger.multiaccount.dispatcher.NoAccountAvailableDispatcher;
import com.elrefen.messenger.multiaccount.domain.model.UserAccount;
import com.elrefen.messenger.multiaccount.storage.MultiAccountStorage;
import com.elrefen.messenger.multiaccount.storage.database.MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper;
import com.elrefen.messenger.notifications.EnableNotifications;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.messenger.users.domain.User;
import com.elrefen.messenger.util.StringUtils;
import com.elrefen.statistics.analytics.LogoutReason;
import com.elrefen.statistics.analytics.SessionOrigin;
import com.elrefen.storage.multidatabase.DatabaseDisabledDispatcher;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.List;

public class MultiAccountRepository implements UpdateListener<Optional<User>> {

  private static final String LOGTAG = "MultiAccountRepository";
  public final MultiAccountStorage storage;
  public final DeferredFactory deferredFactory;
  /**
   * Cast to CredentialsBL wherever storage is switched, so the injected object must be one, or
   * those calls throw ClassCastException.
   */
  public final Credentials credentials;
  /**
   * Lazy: the Session is resolved on the first get, and that instance is reused afterwards.
   */
  public final Lazy<Session> sessionLazy;
  public final JobDispatcher jobDispatcher;
  public final Lazy<LogoutBL> logoutLazy;
  /**
   * Must be an AccountDependantSharedPreferences, and the database helper provider below must be a
   * MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper, since setupStoragesForThisAccount
   * casts both.
   */
  public final SharedPreferences preferences;
  public final OrmLiteSqliteOpenHelperProvider ormLiteHelperProvider;
  public final AccountStateDispatcher accountStateDispatcher;
  public final DatabaseDisabledDispatcher databaseDisabledDispatcher;
  public final NoAccountAvailableDispatcher noAccountAvailableDispatcher;
  public final GetUserSubscriptionFeaturesConfig subscriptionFeaturesConfig;
  public final BugSnagWrapper bugSnagWrapper;
  public final EnableNotifications enableNotifications;
  public final SharedPreferencesForUserProvider sharedPreferencesForUserProvider;
  public final AuraSdk auraSdk;
  /**
   * Set whenever an account is unset, so the fallback in setCurrentAccount tries that account
   * before any other stored one.
   */
  public Optional<String> previousLoggedAccountId;
  /**
   * False until the first successful setCurrentAccount; while it is false, a set outside login
   * does not renew session info.
   */
  public boolean accountActivated;

  public final boolean renewSessionOnSet;
  /**
   * Starts as DEFAULT and takes the mode of each account passed to updateLoginModeForUserAccount,
   * which onUpdate always calls with DEFAULT.
   */
  public LoginMode loginMode;

  public MultiAccountRepository(MultiAccountStorage storage,
      DeferredFactory deferredFactory,
      CurrentUserUpdateDispatcher userUpdateDispatcher,
      Credentials credentials, Lazy<Session> sessionLazy, JobDispatcher jobDispatcher,
      Lazy<LogoutBL> logoutLazy, SharedPreferences preferences,
      OrmLiteSqliteOpenHelperProvider ormLiteHelperProvider,
      AccountStateDispatcher accountStateDispatcher,
      DatabaseDisabledDispatcher databaseDisabledDispatcher,
      NoAccountAvailableDispatcher noAccountAvailableDispatcher,
      GetUserSubscriptionFeaturesConfig subscriptionFeaturesConfig, BugSnagWrapper bugSnagWrapper,
      EnableNotifications enableNotifications,
      SharedPreferencesForUserProvider sharedPreferencesForUserProvider, AuraSdk auraSdk) {
    this.previousLoggedAccountId = Optional.empty();
    this.accountActivated = false;
    this.renewSessionOnSet = true;
    this.loginMode = LoginMode.DEFAULT;
    this.storage = storage;
    this.deferredFactory = deferredFactory;
    this.credentials = credentials;
    this.sessionLazy = sessionLazy;
    this.jobDispatcher = jobDispatcher;
    this.logoutLazy = logoutLazy;
    this.preferences = preferences;
    this.ormLiteHelperProvider = ormLiteHelperProvider;
    this.accountStateDispatcher = accountStateDispatcher;
    this.databaseDisabledDispatcher = databaseDisabledDispatcher;
    this.noAccountAvailableDispatcher = noAccountAvailableDispatcher;
    this.subscriptionFeaturesConfig = subscriptionFeaturesConfig;
    this.bugSnagWrapper = bugSnagWrapper;
    this.enableNotifications = enableNotifications;
    this.sharedPreferencesForUserProvider = sharedPreferencesForUserProvider;
    this.auraSdk = auraSdk;

    userUpdateDispatcher.subscribe(this);
  }

  public Optional<String> getCurrentAccountIdSync() {
    return storage.getCurrentAccountIdSync();
  }

  /**
   * The id is selected in the storages and stored as current before the credentials switch, so
   * canLogin judges that account's own credentials. On failure the account is unset, and another
   * stored account that can log in is tried; if none can, empty is returned.
   */
  public final Optional<String> setCurrentAccount(final String userId, boolean isLogin) {
    bugSnagWrapper.leaveBreadcrumb("Set current account");
    setupStoragesForThisAccount(userId);
    storage.setCurrentAccountIdSync(userId);
    ((CredentialsBL) credentials).useAccountDependantStorage(isLogin);

    if (credentials.canLogin()) {
      Optional<String> finalAccount = Optional.of(userId);
      // Renewal needs a switch outside login after an account was already active: the first call
      // from initCurrentAccount has accountActivated false and skips it, while a later
      // switchAccount renews.
      if (!isLogin && accountActivated && renewSessionOnSet) {
        sessionLazy.get().renewSessionInfo(SessionOrigin.CURRENT_ACCOUNT_SET);
      }
      accountActivated = true;
      enableNotifications.execute();
      accountStateDispatcher.notifyChange(finalAccount);
      return finalAccount;
    } else {
      // Read before the unset, because unsetCurrentAccount overwrites previousLoggedAccountId with
      // the current id, which by now is the failing userId.
      Optional<String> previous = previousLoggedAccountId;
      unsetCurrentAccount(true);
      return selectFallbackAccountExcluding(userId, previous);
    }
  }

  /**
   * Candidates are the previous account, then each stored account in storage order, duplicates
   * included, with the failed id skipped. For example, failed "a", previous "b" and stored a, b, c
   * give b, b, c to try, in that order. Each candidate gets its storages and credentials switched
   * before canLogin, and the first that passes goes through setCurrentAccount again, whose result
   * is returned.
   */
  private Optional<String> selectFallbackAccountExcluding(String failedUserId,
      Optional<String> previous) {
    List<String> candidates = new ArrayList<>();
    previous.ifPresent(candidates::add);
    for (UserAccount account : storage.getUserAccountsSync()) {
      candidates.add(account.getId());
    }
    for (String candidate : candidates) {
      if (candidate.equals(failedUserId)) {
        continue;
      }
      setupStoragesForThisAccount(candidate);
      ((CredentialsBL) credentials).useAccountDependantStorage(false);
      if (credentials.canLogin()) {
        return setCurrentAccount(candidate, false);
      }
    }
    ((CredentialsBL) credentials).useProvisionalStorage();
    return Optional.empty();
  }

  public Promise<List<UserAccount>, Void, Void> getUserAccounts() {
    return storage.getUserAccounts();
  }

  public List<UserAccount> getUserAccountsSync() {
    return storage.getUserAccountsSync();
  }

  /**
   * Only logs when no account is current. A true flag suppresses the empty-account notification;
   * the other steps run either way, so after an unset, previousLoggedAccountId names that account.
   */
  public final void unsetCurrentAccount(boolean keepPreviousLoggedAccountNotification) {
    Optional<String> userId = storage.getCurrentAccountIdSync();
    bugSnagWrapper.leaveBreadcrumb("Unset current account");
    Logger.d(LOGTAG, "unsetCurrentAccount " + userId);
    userId.ifPresent(uid -> {
      previousLoggedAccountId = Optional.of(uid);
      storage.clearCurrentAccountIdSync();
      ((CredentialsBL) credentials).useProvisionalStorage();
      auraSdk.clearSession();
      if (!keepPreviousLoggedAccountNotification) {
        accountStateDispatcher.notifyChange(Optional.empty());
      }
    });
  }

  public Promise<Void, LogoutAttemptError, Void> disableCurrentAccount(LogoutReason reason) {
    // The account is unset after the logout whether it succeeds or fails, always with true, so no
    // empty-account notification goes out.
    return logoutLazy
        .get()
        .logout(reason)
        .then((DoneFilter) result -> {
          unsetCurrentAccount(true);
          return null;
        })
        .then((FailFilter) error -> {
          unsetCurrentAccount(true);
          return null;
        });
  }

  /**
   * Method to check if exists any user logged with invalid credentials
   */
  public boolean hasLoggedAccountWithInvalidCredentials() {
    // True when an id is kept as current but its credentials cannot log in, as initCurrentAccount
    // leaves things when the stored credentials fail.
    return storage.getCurrentAccountIdSync().isPresent() && !credentials.canLogin();
  }

  public boolean hasValidLoggedAccount() {
    return storage.getCurrentAccountIdSync().isPresent() && credentials.canLogin();
  }

  /**
   * Discovers the selected account, if any
   */
  public void initCurrentAccount() {
    // With no stored id, only the Aura session is cleared; a stored id whose credentials fail is
    // kept as current but not announced.
    getCurrentAccountIdSync().ifPresentOrElse(userId -> {
      // A new process holds no credentials of its own: they are read from the stored account's
      // storages.
      setupStoragesForThisAccount(userId);
      ((CredentialsBL) credentials).useAccountDependantStorage(false);
      if (credentials.canLogin()) {
        setCurrentAccount(userId, false);
      }
    }, auraSdk::clearSession);
  }

  public void onUserAccountLogged(final String userId, final String accessToken,
      final String refreshToken) {
    // Tokens are written before any switch, into whichever storage the credentials use at that
    // moment; when userId is already current, no switch happens and only the tokens change.
    credentials.setAccessToken(accessToken);
    // The refresh token is stored only when it is non-empty. An empty one leaves the previous
    // value in place.
    if (!StringUtils.isStringNullOrEmpty(refreshToken)) {
      credentials.setRefreshToken(refreshToken);
    }
    Optional<String> currentAccount = getCurrentAccountIdSync();
    if (!currentAccount.isPresent() || !currentAccount.get().equals(userId)) {
      setCurrentAccount(userId, true);
    }
  }

  public synchronized Promise<Void, LogoutAttemptError, Void> removeCurrentAccount(
      LogoutReason reason) {
    // Passes false: unsetting notifies an empty account, and the no-more-accounts notice is
    // skipped.
    return removeCurrentAccountInternal(reason, false);
  }

  public synchronized Promise<Void, LogoutAttemptError, Void> removeCurrentAccountAndNotifyIfNoMoreAccountsAvailable(
      LogoutReason reason) {
    // Passes true: the empty-account notice is suppressed, and NoAccountAvailableDispatcher is
    // told the reason instead when nothing is left current.
    return removeCurrentAccountInternal(reason, true);
  }

  public final synchronized Promise<Void, LogoutAttemptError, Void> removeCurrentAccountInternal(
      LogoutReason reason, boolean keepPreviousLoggedAccountNotification) {
    // The lock covers the check and the chaining; the callbacks run when the logout settles, which
    // may be after the lock is released. Success and failure are handled the same way.
    Logger.d(LOGTAG, "removeCurrentAccount due to " + reason);
    if (getCurrentAccountIdSync().isPresent()) {
      Logger.d(LOGTAG, "account present, invoke BL");
      return logoutLazy
          .get()
          .logoutWithStorageReset(reason)
          .then((DoneFilter) accountState -> {
            unsetCurrentAccount(keepPreviousLoggedAccountNotification);
            notifyIfNoMoreAccountsAvailable(keepPreviousLoggedAccountNotification, reason);
            return null;
          })
          .then((FailFilter) accountState -> {
            unsetCurrentAccount(keepPreviousLoggedAccountNotification);
            notifyIfNoMoreAccountsAvailable(keepPreviousLoggedAccountNotification, reason);
            return null;
          });
    }
    // No current account means nothing to log out, so an already resolved promise is returned.
    return deferredFactory.<Void, LogoutAttemptError, Void>build().resolve(null);
  }

  /** Tells the screens in front, with the reason, that the removal left no account to go on with. */
  private void notifyIfNoMoreAccountsAvailable(boolean notify, LogoutReason reason) {
    if (notify && !getCurrentAccountIdSync().isPresent()) {
      noAccountAvailableDispatcher.notifyChange(reason);
    }
  }

  public void updateLoginModeForUserAccount(UserAccount account) {
    loginMode = account.getLoginMode();
    storage.saveUserAccountSync(account);
  }

  /**
   * Stores the username and refresh token, then, on a thread of its own, asks the session for the
   * account's session info (which names the account and reports the login's progress) and resolves
   * the promise with null; a failed session step rejects it. The step's calls wait for the client,
   * whose reconnection (when the token-less first call closes the connection) is a network job.
   */
  public Promise<Void, Exception, LoginProgress> addAccount(final AccessCredentials credential) {
    // The login's credentials are kept apart until the session names their account, so those of
    // the current account stay as they are.
    ((CredentialsBL) credentials).useProvisionalStorage();
    String username = credential.getUsername();
    credentials.setUserName(username);
    credentials.setRefreshToken(credential.getRefreshToken());
    final Deferred<Void, Exception, LoginProgress> deferred = deferredFactory.build();
    jobDispatcher.executeInNewThread(() -> {
      try {
        // getSessionInfo runs on the new thread with the deferred, which is resolved only after
        // that call returns; an exception from it rejects the deferred instead.
        sessionLazy.get().getSessionInfo(deferred);
        deferred.resolve(null);
      } catch (Exception e) {
        deferred.reject(e);
      }
    });
    return deferred;
  }

  public void removeUserAccount(final String userId) {
    // Removes the stored record, that user's database and that user's preferences; the current
    // account id is left as it is, even when userId is current.
    storage.removeUserAccountSync(userId);
    logoutLazy.get().removeUserDatabase(userId);
    sharedPreferencesForUserProvider.clearUserPreferences(userId);
  }

  public void saveMigratedAccountId(String userId) {
    // Marks userId current and stores a placeholder account with empty profile fields and DEFAULT
    // mode; unlike setCurrentAccount, it selects no storages, switches no credentials and notifies
    // no one.
    storage.setCurrentAccountIdSync(userId);
    storage.saveUserAccountSync(new UserAccount(userId, "", "", "", true, false, "", "",
        LoginMode.DEFAULT));
  }

  public void setupStoragesForThisAccount(String userId) {
    // Must run before the credentials switch, since the credentials then read from the storages
    // selected here.
    bugSnagWrapper.leaveBreadcrumb("Enable storages");
    ((AccountDependantSharedPreferences) preferences).setCurrentAccount(userId);
    ((MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper) ormLiteHelperProvider).setCurrentAccount(
        userId);
  }

  public Promise<Void, LogoutAttemptError, Void> switchAccount(final String userId,
      LogoutReason logoutReason) {
    // Logs out and silently unsets the current account, then makes userId current whether the
    // logout succeeded or failed, so listeners next hear from setCurrentAccount about userId or
    // its fallback.
    return disableCurrentAccount(logoutReason)
        .then((DoneFilter) result -> {
          setCurrentAccount(userId, false);
          return null;
        }, (FailFilter) error -> {
          setCurrentAccount(userId, false);
          return null;
        });
  }

  public Optional<String> getPreviousLoggedAccountId() {
    return previousLoggedAccountId;
  }

  @Override public void onUpdate(Optional<User> user) {
    // A present user is saved with its avatar path or null, its main phone as an MSISDN or an
    // empty string, and the admin flag from the subscription config, which is fetched even when
    // the update is empty.
    UserSubscriptionFeaturesConfig userSubscriptionFeaturesConfig =
        subscriptionFeaturesConfig.execute();
    user.ifPresent(u -> {
      MultiAccountRepository.this.updateLoginModeForUserAccount(
          new UserAccount(u.getUserId(), u.getAvatar().path.orElse(null),
              u.getMainPhone().map(phone -> phone.getNumberAsMSISDN()).orElse(""), u.getFullName(),
              true, userSubscriptionFeaturesConfig.isAdmin(), u.getProfileTitle(),
              u.getProfileSubtitle(), LoginMode.DEFAULT));
    });
  }
}
