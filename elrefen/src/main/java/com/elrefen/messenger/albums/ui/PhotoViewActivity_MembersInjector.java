/*
 * Writes the tracker straight into the activity's photoTracker field, so that field must stay
 * visible to this package.
 */
package com.elrefen.messenger.albums.ui;

import com.elrefen.statistics.analytics.PhotoFullScreenAnalyticsTracker;

public final class PhotoViewActivity_MembersInjector {

  public static void injectPhotoTracker(PhotoViewActivity instance, PhotoFullScreenAnalyticsTracker photoTracker) {
    instance.photoTracker = photoTracker;
  }
}
