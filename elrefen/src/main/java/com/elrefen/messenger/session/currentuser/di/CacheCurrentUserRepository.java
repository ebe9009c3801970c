/*
 * Adds an in-memory cache over a delegate repository and guards it with one semaphore. Reads (get,
 * getAsync) take one permit, while reset, save and saveAsync take Integer.MAX_VALUE permits. A
 * write therefore waits until every reader has returned its permit, and it keeps readers out while
 * it changes the cached user. Writes push the new value to the CurrentUserUpdateDispatcher, and a
 * finished save also triggers the OwnProfileChangeDispatcher. getLastUpdateTimestamp skips both
 * the cache and the semaphore.
 */
package com.elrefen.messenger.session.currentuser.di;

import com.annimon.stream.Optional;
import com.elrefen.commons.concurrent.provider.SemaphoreProvider;
import com.elrefen.deferred.Deferred;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.session.currentuser.CurrentUserRepository;
import com.elrefen.messenger.session.currentuser.CurrentUserUpdateDispatcher;
import com.elrefen.messenger.session.currentuser.UserNotFoundException;
import com.elrefen.messenger.settings.domain.dispatcher.OwnProfileChangeDispatcher;
import com.elrefen.messenger.users.domain.User;

import java.util.concurrent.Semaphore;

/**
 * Cache layer implementation for CurrentUserRepository.
 */
class CacheCurrentUserRepository implements CurrentUserRepository {

    public final CurrentUserRepository delegate;
    public final DeferredFactory deferredFactory;
    /**
     * Requested with Integer.MAX_VALUE permits, so that acquiring all of them works as an
     * exclusive write lock, while single permits act as shared read locks.
     */
    public final Semaphore semaphore;
    public final CurrentUserUpdateDispatcher updateDispatcher;
    public final OwnProfileChangeDispatcher ownProfileChangeDispatcher;

    /**
     * null means nothing is cached; get then asks the delegate, while getAsync rejects without
     * asking it.
     */
    public User currentUser;

    public CacheCurrentUserRepository(CurrentUserRepository delegate,
            OwnProfileChangeDispatcher ownProfileChangeDispatcher,
            DeferredFactory deferredFactory,
            SemaphoreProvider semaphoreProvider,
            CurrentUserUpdateDispatcher updateDispatcher) {
        this.delegate = delegate;
        this.ownProfileChangeDispatcher = ownProfileChangeDispatcher;
        this.deferredFactory = deferredFactory;
        this.semaphore = semaphoreProvider.get(Integer.MAX_VALUE);
        this.updateDispatcher = updateDispatcher;
    }

    @Override
    public Optional<User> get() {
        try {
            semaphore.acquire();
            try {
                Optional<User> user = Optional.ofNullable(currentUser);
                if (!user.isPresent()) {
                    user = delegate.get();
                    // Only a user the delegate actually returns is passed to the consumer; an
                    // empty result is returned as it stands.
                    user.ifPresent(new CacheFillingConsumer(this, 0));
                }
                return user;
            } finally {
                semaphore.release();
            }
        } catch (InterruptedException e) {
            // An interrupt while waiting for a permit gives the same empty result as having no
            // user.
            return Optional.empty();
        }
    }

    @Override
    public Promise<User, UserNotFoundException, Void> getAsync() {
        try {
            // The permit is released by the always callback once the promise settles
            semaphore.acquire();
            Deferred<User, UserNotFoundException, Void> deferred = deferredFactory.build();
            User user = currentUser;
            // Resolves with the cached user when one exists; otherwise it rejects with a
            // UserNotFoundException. That exception is built on every call, even when it ends up
            // unused.
            deferred.resolveOrReject(user != null, user, new UserNotFoundException());
            return deferred
                    .then(new UserResolvedHandler(this))
                    .done(new UserPresentCallback(this))
                    .always(new RequestSettledCallback(this, 0));
        } catch (InterruptedException e) {
            return deferredFactory.<User, UserNotFoundException, Void>build()
                    .reject(new UserNotFoundException());
        }
    }

    @Override
    public void reset() {
        try {
            // Takes every permit, so no get or getAsync can read currentUser while the cache is
            // cleared, the delegate is reset and listeners get an empty Optional.
            semaphore.acquire(Integer.MAX_VALUE);
            try {
                currentUser = null;
                delegate.reset();
                updateDispatcher.notifyChange(Optional.<User>empty());
            } finally {
                semaphore.release(Integer.MAX_VALUE);
            }
        } catch (InterruptedException e) {
            // Restore the interrupt status so the caller can see the reset did not run.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void save(User user) {
        try {
            semaphore.acquire(Integer.MAX_VALUE);
            try {
                this.currentUser = user;
                updateDispatcher.notifyChange(Optional.<User>of(user));
                // The cache is set and listeners are told before the delegate persists the user;
                // if delegate.save throws, the cache and listeners already hold the new user, and
                // the exception propagates after the finally block has released the permits.
                delegate.save(user);
            } finally {
                semaphore.release(Integer.MAX_VALUE);
            }
        } catch (InterruptedException e) {
            // Restore the interrupt status; nothing was saved, so no profile change is notified.
            Thread.currentThread().interrupt();
            return;
        }
        // Runs only after the permits are released and only when save finished without an
        // interrupt or exception.
        ownProfileChangeDispatcher.notifyStatusChanged();
    }

    @Override
    public Promise<Void, InterruptedException, Void> saveAsync(final User user) {
        try {
            semaphore.acquire(Integer.MAX_VALUE);
            // Unlike save, this method does not release the permits; it returns while they are
            // still held, and the only code chained to the delegate's save is the always callback.
            this.currentUser = user;
            updateDispatcher.notifyChange(Optional.<User>of(user));
            return delegate.saveAsync(user)
                    .always(new RequestSettledCallback(this, 1));
        } catch (InterruptedException e) {
            return deferredFactory.<Void, InterruptedException, Void>build().reject(e);
        }
    }

  @Override
  public Optional<Long> getLastUpdateTimestamp() {
    // Goes straight to the delegate without a permit, so it can run at the same time as a write.
    return delegate.getLastUpdateTimestamp();
  }
}
