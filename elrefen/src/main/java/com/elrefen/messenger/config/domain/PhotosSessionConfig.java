/*
 * Holds the photo settings of a session: an optional public photos URL and a maximum photo size. A
 * new instance starts with an empty URL and a size of 960 by 720.
 */
package com.elrefen.messenger.config.domain;

import com.annimon.stream.Optional;
import com.elrefen.messenger.ui.activity.gallery.PhotoDimensions;

public class PhotosSessionConfig implements Cloneable {
  public Optional<String> publicPhotosURL = Optional.empty();
  public PhotoDimensions photoMaxSize = new PhotoDimensions(960, 720);

  /**
   * The copy shares the same Optional and PhotoDimensions references as this object. The setters
   * only reassign the fields of the object they are called on, so using them on one object leaves
   * the other unchanged.
   */
  @Override public PhotosSessionConfig clone() {
    return new PhotosSessionConfig(publicPhotosURL, photoMaxSize);
  }

  public PhotosSessionConfig() {
    // default constructor
  }

  public PhotosSessionConfig(Optional<String> publicPhotosURL, PhotoDimensions photoMaxSize) {
    this.publicPhotosURL = publicPhotosURL;
    this.photoMaxSize = photoMaxSize;
  }

  public PhotoDimensions getPhotoMaxSize() {
    return photoMaxSize;
  }

  public Optional<String> getPublicPhotosURL() {
    return publicPhotosURL;
  }

  public void setPhotoMaxSize(PhotoDimensions photoMaxSize) {
    this.photoMaxSize = photoMaxSize;
  }

  public void setPublicPhotosURL(String publicPhotosURL) {
    // A null URL becomes an empty Optional.
    this.publicPhotosURL = Optional.ofNullable(publicPhotosURL);
  }
}
