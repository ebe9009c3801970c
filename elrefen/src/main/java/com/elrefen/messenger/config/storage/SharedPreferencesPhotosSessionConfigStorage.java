/*
 * Persists the photos session config in a shared-preferences store under two keys: the public
 * photos URL and the maximum photo size. The size is kept as a comma-separated width and height,
 * written and parsed by Utils. saveSync batches both puts in one editor, retrieveSync rebuilds a
 * new config from them, and clearSync removes both in one batch.
 */
package com.elrefen.messenger.config.storage;

import OKL.StorageKeys5;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.messenger.config.domain.PhotosSessionConfig;
import com.elrefen.messenger.ui.activity.gallery.PhotoDimensions;
import com.elrefen.messenger.util.Utils;

public class SharedPreferencesPhotosSessionConfigStorage {

  public final JobDispatcher jobDispatcher;
  public final SharedPreferencesKeyValueStorage keyValueStorage;
  public final Utils utils;

  public SharedPreferencesPhotosSessionConfigStorage(DeferredFactory deferredFactory,
      JobDispatcher jobDispatcher, SharedPreferencesKeyValueStorage keyValueStorage,
      Utils utils) {
    this.jobDispatcher = jobDispatcher;
    this.keyValueStorage = keyValueStorage;
    this.utils = utils;
  }

  /**
   * A missing size key leaves photoMaxSize as the new config set it. A stored value must parse to
   * at least two numbers, or the array index throws. For example, if stringToIntArray yields {640,
   * 480}, the width is 640 and the height 480.
   */
  public synchronized PhotosSessionConfig retrieveSync() {
    PhotosSessionConfig mvnoSessionConfig = new PhotosSessionConfig();
    mvnoSessionConfig.setPublicPhotosURL(keyValueStorage.getString(StorageKeys5.PUBLIC_PHOTOS_URL));
    String mvnoPhotoMaxSize = keyValueStorage.getString(StorageKeys5.PHOTO_MAX_SIZE);
    if (mvnoPhotoMaxSize != null) {
      int[] mvnoPhotoMaxSizeList = utils.stringToIntArray(mvnoPhotoMaxSize, ",");
      mvnoSessionConfig.setPhotoMaxSize(
          new PhotoDimensions(mvnoPhotoMaxSizeList[0], mvnoPhotoMaxSizeList[1]));
    }
    return mvnoSessionConfig;
  }

  public synchronized void saveSync(PhotosSessionConfig photosSessionConfig) {
    SharedPreferencesKeyValueStorage.Editor editor = keyValueStorage.edit();
    // An absent public URL is stored as null.
    editor.putString(StorageKeys5.PUBLIC_PHOTOS_URL, photosSessionConfig.getPublicPhotosURL().orElse(null));
    // getPhotoMaxSize() is dereferenced, so a config without a max size throws before apply is
    // reached.
    PhotoDimensions photoDimensions = photosSessionConfig.getPhotoMaxSize();
    int photoResolution[] = { photoDimensions.getWidth(), photoDimensions.getHeight() };
    editor.putString(StorageKeys5.PHOTO_MAX_SIZE, utils.intArrayToString(photoResolution, ","));
    editor.apply();
  }

  public synchronized void clearSync() {
    keyValueStorage.edit()
        .remove(StorageKeys5.PUBLIC_PHOTOS_URL)
        .remove(StorageKeys5.PHOTO_MAX_SIZE)
        .apply();
  }
}
