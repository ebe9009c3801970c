/*
 * Implements CurrentUserRepository on top of CurrentUserStorage. get, reset, save and
 * getLastUpdateTimestamp run on the caller's thread. getAsync and saveAsync dispatch a job with
 * JobConfig.diskConfig and return a deferred that the job is meant to settle.
 */
package com.elrefen.messenger.session.currentuser.di;

import com.annimon.stream.Optional;
import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.session.currentuser.UserNotFoundException;
import com.elrefen.messenger.users.domain.User;

class SharedPreferencesCurrentUserRepository implements CurrentUserRepository {

  public final JobDispatcher jobDispatcher;
  public final DeferredFactory deferredFactory;
  public final CurrentUserStorage storage;

  public SharedPreferencesCurrentUserRepository(CurrentUserStorage storage,
      JobDispatcher jobDispatcher, DeferredFactory deferredFactory) {
    this.storage = storage;
    this.jobDispatcher = jobDispatcher;
    this.deferredFactory = deferredFactory;
  }

  @Override
  public Optional<User> get() {
    // Runs the key-value reads on the calling thread, so calling it from the main thread puts disk
    // access there.
    return storage.get();

  }

  @Override
  public Optional<Long> getLastUpdateTimestamp() {
    return storage.lastUpdateTimestamp();
  }

  /**
   * Returns the deferred right away, before the job runs; the promise settles only when
   * GetCurrentUserJob resolves or rejects it.
   */
  @Override public Promise<User, UserNotFoundException, Void> getAsync() {
    Deferred<User, UserNotFoundException, Void> deferred = deferredFactory.build();
    jobDispatcher.execute(JobConfig.diskConfig,
        new GetCurrentUserJob(SharedPreferencesCurrentUserRepository.this, deferred));
    return deferred;
  }

  @Override public void reset() {
    storage.reset();
  }

  @Override public void save(User currentUser) {
    storage.save(currentUser);
  }

  @Override
  public Promise<Void, InterruptedException, Void> saveAsync(final User user) {
    Deferred<Void, InterruptedException, Void> deferred = deferredFactory.build();
    // The job receives the user and the deferred, and the returned promise settles only when that
    // job resolves or rejects it.
    jobDispatcher.execute(JobConfig.diskConfig,
        new SaveCurrentUserJob(SharedPreferencesCurrentUserRepository.this, user, deferred));
    return deferred;
  }
}
