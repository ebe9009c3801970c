/*
 * Keeps pending-task bookkeeping in a KeyValueStorage under separate StorageKeys entries. It
 * stores the next refresh timestamp as a long and the version code saved by
 * updateLastAppVersionGetPendingTaskWasCalled as an int. It also keeps a CachedPendingTasksDO
 * serialized as JSON. Each getter supplies its own default for a missing key.
 */
package com.elrefen.pendingtasks.ioc;

import OKL.StorageKeys;

import com.elrefen.commons.util.persistence.KeyValueStorage;
import com.elrefen.pendingtasks.GetVersionCode;
import com.elrefen.pendingtasks.storage.CachedPendingTasksDO;
import com.elrefen.pendingtasks.storage.PendingTasksStorage;

public class PendingTasksSharedPreferencesStorage implements PendingTasksStorage {

  public final KeyValueStorage keyValueStorage;
  public final GetVersionCode getVersionCode;

  public PendingTasksSharedPreferencesStorage(KeyValueStorage keyValueStorage,
      GetVersionCode getVersionCode) {
    this.keyValueStorage = keyValueStorage;
    this.getVersionCode = getVersionCode;
  }

  @Override
  public boolean hasNextRefreshTimestamp() {
    // Treats 0 as meaning no timestamp. A missing key reads back as the 0L default, and a
    // timestamp explicitly stored as 0 looks the same, so both return false.
    return getRepositoryNextRefreshTimestamp() != 0;
  }

  @Override
  public void updateRepositoryNextRefreshTimestamp(long nextRefreshTimestamp) {
    keyValueStorage.putLong(StorageKeys.NEXT_REFRESH_TIMESTAMP, nextRefreshTimestamp);
  }

  @Override
  public long getRepositoryNextRefreshTimestamp() {
    return keyValueStorage.getLong(StorageKeys.NEXT_REFRESH_TIMESTAMP, 0L);
  }

  @Override
  public void updateLastAppVersionGetPendingTaskWasCalled() {
    // Stores whatever getVersionCode returns at the moment of the call; callers cannot pass in
    // another version.
    int currentVersionCode = getVersionCode.invoke();
    keyValueStorage.putInt(StorageKeys.LAST_APP_VERSION_GET_PENDING_TASK_WAS_CALLED, currentVersionCode);
  }

  @Override
  public int getLastAppVersionGetPendingTaskWasCalled() {
    // -1 is returned when no version was ever stored, so it can be told apart from any stored
    // version code.
    return keyValueStorage.getInt(StorageKeys.LAST_APP_VERSION_GET_PENDING_TASK_WAS_CALLED, -1);
  }

  @Override
  public void setCachedPendingTasks(CachedPendingTasksDO cachedPendingTasksDO) {
    // The class argument tells the storage which type to serialize; the same class is used when
    // reading back.
    keyValueStorage.putJson(StorageKeys.CACHED_PENDING_TASKS, cachedPendingTasksDO, CachedPendingTasksDO.class);
  }

  @Override
  public CachedPendingTasksDO getCachedPendingTasks() {
    return keyValueStorage.getJsonOrRemove(StorageKeys.CACHED_PENDING_TASKS, CachedPendingTasksDO.class);
  }
}
