/*
 * Sends the profile screen to three image destinations: taking a photo with the camera, picking an
 * image from the gallery, and viewing a photo by its URL. Each method asks an injected provider
 * for a handler or action, builds it from the stored ActivityStarter, fragment or activity, and
 * runs it at once. The class keeps no state between calls beyond its constructor arguments.
 */
package com.elrefen.messenger.settings;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elrefen.commons.ActivityStarter;
import com.elrefen.messenger.opencamera.CapturedPhoto;
import com.elrefen.messenger.opencamera.OpenCameraHandler;
import com.elrefen.messenger.opencamera.OpenCameraHandlerProvider;
import com.elrefen.messenger.shareinchat.gallery.action.MimeType;
import com.elrefen.messenger.shareinchat.gallery.action.OpenGalleryHandlerProvider;
import com.elrefen.messenger.ui.component.view.actions.providers.OpenPhotoViewActionProvider;

public class ProfileNavigator {
  public final Fragment fragment;
  public final ActivityStarter activityStarter;
  public final Activity activity;
  public final OpenPhotoViewActionProvider openPhotoViewActionProvider;
  public final OpenCameraHandlerProvider openCameraHandlerProvider;
  public final OpenGalleryHandlerProvider openGalleryHandlerProvider;
  public final CapturedPhoto capturedPhoto;

  public ProfileNavigator(
      Context context,
      Fragment fragment,
      ActivityStarter activityStarter,
      OpenPhotoViewActionProvider openPhotoViewActionProvider,
      OpenCameraHandlerProvider openCameraHandlerProvider,
      OpenGalleryHandlerProvider openGalleryHandlerProvider,
      CapturedPhoto capturedPhoto) {
    // The context is cast, so it must be an Activity; any other Context throws ClassCastException
    // while the navigator is being built.
    activity = (Activity) context;
    this.fragment = fragment;
    this.activityStarter = activityStarter;
    this.openPhotoViewActionProvider = openPhotoViewActionProvider;
    this.openCameraHandlerProvider = openCameraHandlerProvider;
    this.openGalleryHandlerProvider = openGalleryHandlerProvider;
    this.capturedPhoto = capturedPhoto;
  }

  public void navigateToPickFromCamera() {
    OpenCameraHandler openCameraHandler =
        openCameraHandlerProvider.get(activityStarter, capturedPhoto);
    // fragment.getActivity() returns null while the fragment is detached, so this is meant to be
    // called only from an attached fragment.
    openCameraHandler.onLaunchCameraOptionTappedFrom(fragment, fragment.getActivity());
  }

  public void navigateToPickFromGallery() {
    // A one-element filter that limits the gallery to images of any type.
    String[] mimeTypes = {MimeType.ALL_IMAGES.getValue()};
    openGalleryHandlerProvider.get(activityStarter, mimeTypes).openGallery();
  }

  public void navigateToPhotoView(String photoUrl) {
    openPhotoViewActionProvider.getAction(activity, photoUrl).execute();
  }
}
