/*
 * Holds at most one PhotosSessionConfig in memory behind the instance lock, cloning it on save and
 * again on each read, so callers receive a copy and not the held object. retrieveSync returns an
 * empty Optional before any save and after clearSync.
 */
package com.elrefen.messenger.config.storage;

import com.annimon.stream.Optional;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;

public class InMemoryPhotosSessionConfigStorage {

  public PhotosSessionConfig photosSessionConfig;

  public InMemoryPhotosSessionConfigStorage(DeferredFactory deferredFactory) {
  }

  public synchronized Optional<PhotosSessionConfig> retrieveSync() {
    if (photosSessionConfig != null) {
      return Optional.of(photosSessionConfig.clone());
    }
    return Optional.empty();
  }

  public synchronized void saveSync(PhotosSessionConfig photosSessionConfig) {
    this.photosSessionConfig = photosSessionConfig.clone();
  }

  public synchronized void clearSync() {
    this.photosSessionConfig = null;
  }
}
