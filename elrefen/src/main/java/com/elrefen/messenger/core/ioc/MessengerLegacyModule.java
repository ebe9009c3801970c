/*
 * Declares how legacy Messenger dependencies are obtained. Each method turns its parameters into
 * one injectable value, in one of three ways: querying an Android Context, returning an
 * implementation under its interface type, or constructing a new object. The methods hold no state
 * and do not call one another. Several factory classes in this package reach them through static
 * proxies that add a null check. The dependency graph decides which arguments arrive, such as
 * which SharedPreferences reaches the session and key-value storage methods.
 */
package com.elrefen.messenger.core.ioc;

import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.elrefen.common.datasource.ioc.AccountDependantSharedPreferences;
import com.elrefen.common.datasource.ioc.GlobalSharedPreferencesProvider;
import com.elrefen.common.datasource.ioc.SharedPreferencesForUserProvider;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.MainThread;
import com.elrefen.commons.concurrent.MainThreadImpl;
import com.elrefen.commons.promise.executor.ExecutorProviderBasedOnJobDispatcher;
import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.DeferredManager;
import com.elrefen.deferred.ExecutorProvider;
import com.elrefen.deferred.JobDeferredManager;
import com.elrefen.json.MoshiJson;
import com.elrefen.messenger.login.bl.CredentialsBL;
import com.elrefen.messenger.multiaccount.storage.database.DataBaseNameProvider;
import com.elrefen.messenger.multiaccount.storage.database.MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper;
import com.elrefen.messenger.session.MessengerSession;
import com.elrefen.messenger.session.UserInfo;
import com.elrefen.messenger.storage.Database;
import com.elrefen.messenger.storage.updater.UpdatePolicy;
import com.elrefen.messenger.util.TimeProvider;
import com.elrefen.messenger.util.Utils;
import com.elrefen.storage.StoragesLockStatus;
import com.elrefen.storage.multidatabase.OrmLiteSqliteOpenHelperProvider;

@Deprecated
/**
 * Legacy Messenger dependencies.
 */
public class MessengerLegacyModule {

  /**
   * getSystemService returns Object, so the result is cast; the cast relies on
   * NOTIFICATION_SERVICE mapping to a NotificationManager.
   */
  public NotificationManager provideNotificationManager(Context context) {
    return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
  }

  public WindowManager provideWindowManager(Context context) {
    return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  public AppWidgetManager provideAppWidgetManager(Context context) {
    return AppWidgetManager.getInstance(context);
  }

  /**
   * Reads the Configuration through the Context resources, asking them again on every call rather
   * than keeping a copy.
   */
  public Configuration provideConfiguration(Context context) {
    return context.getResources().getConfiguration();
  }

  public ContentResolver provideContentResolver(Context context) {
    return context.getContentResolver();
  }

  /**
   * Binds the CredentialsBL implementation to the Credentials interface by returning the same
   * object it was given.
   */
  public Credentials provideCredentials(CredentialsBL credentialsBL) {
    return credentialsBL;
  }

  public DeferredManager provideDeferredManager(JobDeferredManager jobDeferredManager) {
    return jobDeferredManager;
  }

  public ExecutorProvider provideExecutorProvider(
      ExecutorProviderBasedOnJobDispatcher executorProviderBasedOnJobDispatcher) {
    return executorProviderBasedOnJobDispatcher;
  }

  public SharedPreferences provideGlobalSharedPreferences(
      GlobalSharedPreferencesProvider globalSharedPreferencesProvider) {
    return globalSharedPreferencesProvider.getSharedPreferences();
  }

  /**
   * Creates a new Handler on every call, tied to the main Looper, so posted work runs on the main
   * thread whichever thread called this.
   */
  public Handler provideHandler() {
    return new Handler(Looper.getMainLooper());
  }

  public KeyValueStorage provideKeyValueStorage(
      SharedPreferencesKeyValueStorage sharedPreferencesKeyValueStorage) {
    return sharedPreferencesKeyValueStorage;
  }

  public MainThread provideMainThread(MainThreadImpl mainThread) {
    return mainThread;
  }

  /**
   * Builds a new MessengerSession on each call from the user info, a SharedPreferences used for
   * user settings and a clock.
   */
  public MessengerSession provideMessengerSession(
      UserInfo userInfo, SharedPreferences userSettings, TimeProvider timeProvider) {
    return new MessengerSession(userInfo, userSettings, timeProvider);
  }

  /**
   * Returns the multi-account helper provider under the general OrmLiteSqliteOpenHelperProvider
   * type, passing the schema update policy and the name provider through unchanged.
   */
  public OrmLiteSqliteOpenHelperProvider provideOrmLiteSqliteOpenHelperProvider(
      Context context,
      UpdatePolicy schemaUpdatePolicy,
      Database database,
      DataBaseNameProvider dataBaseNameProvider) {
    return new MultiAccountProviderForMessengerOrmLiteSqliteOpenHelper(
        context, schemaUpdatePolicy, database, dataBaseNameProvider);
  }

  public ResourceProvider provideResourceProvider(Context context) {
    return new ResourceProvider(context);
  }

  public Resources provideResources(Context context) {
    return context.getResources();
  }

  /**
   * Returns the screen density string computed by Utils, so consumers receive a String rather than
   * the Utils object.
   */
  public String provideScreenDensity(Utils utils) {
    return utils.getDeviceScreenDensity();
  }

  /**
   * Wraps SharedPreferences in key-value storage that also uses JSON, deferred results and a job
   * dispatcher. The body matches provideUserDependantSharedPreferencesKeyValueStorage, so only the
   * injected arguments can make the two differ.
   */
  public SharedPreferencesKeyValueStorage provideSharedPreferencesKeyValueStorage(
      DeferredFactory deferredFactory,
      MoshiJson json,
      SharedPreferences sharedPreferences,
      JobDispatcher jobDispatcher) {
    return new SharedPreferencesKeyValueStorage(
        deferredFactory, json, sharedPreferences, jobDispatcher);
  }

  /**
   * Same pass-through as provideKeyValueStorage; the storage handed in decides whether the values
   * are per user.
   */
  public KeyValueStorage provideUserDependantKeyValueStorage(
      SharedPreferencesKeyValueStorage sharedPreferencesKeyValueStorage) {
    return sharedPreferencesKeyValueStorage;
  }

  /**
   * Builds AccountDependantSharedPreferences from the storages lock status and the per-user
   * provider, returned under the plain SharedPreferences type.
   */
  public SharedPreferences provideUserDependantSharedPreferences(
      StoragesLockStatus storagesLockStatus,
      SharedPreferencesForUserProvider sharedPreferencesForUserProvider) {
    return new AccountDependantSharedPreferences(storagesLockStatus, sharedPreferencesForUserProvider);
  }

  public SharedPreferencesKeyValueStorage provideUserDependantSharedPreferencesKeyValueStorage(
      DeferredFactory deferredFactory,
      MoshiJson json,
      SharedPreferences sharedPreferences,
      JobDispatcher jobDispatcher) {
    return new SharedPreferencesKeyValueStorage(
        deferredFactory, json, sharedPreferences, jobDispatcher);
  }
}
