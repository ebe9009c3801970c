/*
 * Reads and writes settings asynchronously and settles callers' promises when a sync with the
 * server finishes. get() and set() each create a deferred, hand it to a job on the job dispatcher
 * (network config for reads, disk config for writes) and return it at once. Deferreds waiting on a
 * sync are kept per setting key in two public maps, one for reads and one for writes.
 * onSyncFinished resolves or rejects those deferreds and removes them by key, holding the lock on
 * the matching map. getSync reads storage directly on the caller's thread.
 */
package com.elrefen.messenger.settings.data;

import OKL.GetSettingJob;
import OKL.SetSettingJob;

import android.annotation.SuppressLint;

import com.annimon.stream.Optional;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.concurrent.JobTimer;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.settings.data.database.storage.SettingsStorage;
import com.elrefen.messenger.settings.domain.SettingData;
import com.elrefen.messenger.settings.domain.SettingGetProgress;
import com.elrefen.messenger.settings.domain.SettingSetProgress;
import com.elrefen.messenger.settings.domain.SettingsSyncEvent;
import com.elrefen.messenger.settings.usecase.SyncSettingsWithRetry;
import com.elrefen.messenger.settings.usecase.SyncSettingsWithoutRetry;
import com.elrefen.messenger.util.TimeProvider;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsRepository {

  public final SettingsStorage storage;
  public final DeferredFactory deferredFactory;
  public final JobDispatcher jobDispatcher;
  public final SyncSettingsWithoutRetry syncSettingsWithoutRetry;
  public final SyncSettingsWithRetry syncSettingsWithRetry;
  /**
   * Keyed by setting key. Several callers can wait on the same key, so each value is a list. Code
   * that touches this map synchronizes on it, as the methods here do.
   */
  public final HashMap<String, List<Deferred>> pendingGetRequests;
  public final HashMap<String, List<Deferred>> pendingSetRequests;
  public final TimeProvider timeProvider;
  public final JobTimer jobTimer;

  @SuppressLint("UseSparseArrays")
  public SettingsRepository(SettingsStorage storage, DeferredFactory deferredFactory,
          SyncSettingsWithoutRetry syncSettingsWithoutRetry,
          SyncSettingsWithRetry syncSettingsWithRetry,
          JobDispatcher jobDispatcher, TimeProvider timeProvider) {
    this.storage = storage;
    this.deferredFactory = deferredFactory;
    this.syncSettingsWithoutRetry = syncSettingsWithoutRetry;
    this.syncSettingsWithRetry = syncSettingsWithRetry;
    this.jobDispatcher = jobDispatcher;
    this.pendingGetRequests = new HashMap<>();
    this.pendingSetRequests = new HashMap<>();
    this.timeProvider = timeProvider;
    new HashMap<>();
    // One timer, named after this class, is taken from the dispatcher at construction.
    this.jobTimer = jobDispatcher.getTimer(SettingsRepository.class.getSimpleName());

  }

  public final void rejectGetNotFound(String itemKey) {
    synchronized (pendingGetRequests) {
      // Uses remove rather than get, so a later sync for the same key does not settle these
      // deferreds again.
      List<Deferred> deferredList = pendingGetRequests.remove(itemKey);
      if (deferredList == null) {
        return;
      }
      for (Deferred deferred : deferredList) {
        deferred.reject(new IllegalArgumentException("Setting not exists on server"));
      }
    }
  }

  public final void rejectSetNotFound(String itemKey) {
    synchronized (pendingSetRequests) {
      List<Deferred> deferredList = pendingSetRequests.remove(itemKey);
      if (deferredList == null) {
        return;
      }
      for (Deferred deferred : deferredList) {
        deferred.reject(new IllegalArgumentException("Setting not exists on server"));
      }
    }
  }

  public final void notifySetSynced(Map.Entry<String, SettingData> entry) {
    synchronized (pendingSetRequests) {
      List<Deferred> deferredList = pendingSetRequests.remove(entry.getKey());
      if (deferredList == null) {
        return;
      }
      for (Deferred deferred : deferredList) {
        // Each waiter first gets a SYNC progress notification and then resolves with the synced
        // value.
        deferred.notify(new SettingSetProgress(SettingSetProgress.State.SYNC));
        deferred.resolve(entry.getValue());
      }
    }
  }

  public <T extends SettingData> Promise<T, Exception, SettingGetProgress<T>> get(
      final String key) {
    final Deferred<T, Exception, SettingGetProgress<T>> deferred = deferredFactory.build();

		// Returns before the job runs. The job receives this repository, the key and the deferred.
		jobDispatcher.execute(JobConfig.networkConfig, new GetSettingJob(this, key, 20, deferred));
    return deferred;

  }

  public void onSyncFinished(SettingsSyncEvent event) {
    // Retrieved items settle pending reads. The lock is taken per entry, so other threads can add
    // waiters between entries.
    for (Map.Entry<String, SettingData> entry : event.getRetrievedItems().entrySet()) {
      synchronized (pendingGetRequests) {
        List<Deferred> deferredList = pendingGetRequests.remove(entry.getKey());
        if (deferredList == null) {
          continue;
        }
        for (Deferred deferred : deferredList) {
          // Skips deferreds that are no longer pending, so already settled ones are left alone.
          if (deferred.isPending()) {
            deferred.resolve(entry.getValue());
          }
        }
      }
    }
    for (Map.Entry<String, SettingData> entry : event.getSentItems().entrySet()) {
      notifySetSynced(entry);
    }
    // A key the server did not return fails both its pending reads and its pending writes with
    // IllegalArgumentException. For example, a get and a set both waiting on "x" are rejected if
    // "x" is listed here.
    for (String key : event.getNotReceivedItems()) {
      rejectGetNotFound(key);
      rejectSetNotFound(key);
    }
  }

  public <T extends SettingData> Promise<T, Exception, SettingSetProgress> set(final String key,
                                                                               final T item) {

    final Deferred<T, Exception, SettingSetProgress> deferred = deferredFactory.build();
	  // Writes use the disk job config, while reads use the network config. The deferred is
	  // returned before the job runs.
	  jobDispatcher.execute(JobConfig.diskConfig, new SetSettingJob(7, this, item, key, deferred));

    return deferred;

  }

  public <T extends SettingData> Optional<T> getSync(String key) {
    // Raw cast: T is not checked here. A stored value of another SettingData subtype fails only
    // where the caller uses it as T.
    return (Optional) storage.load(key);
  }
}
