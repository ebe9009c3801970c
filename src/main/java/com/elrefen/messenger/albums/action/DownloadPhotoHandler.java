/*
 * Saves a remote photo to device storage when the user taps download in a fragment.
 * onDownloadPhotoTappedFrom records the fragment and then either loads the bitmap at once or asks
 * for write-storage permission. handleRequestPermissionsResult continues after the permission
 * prompt: it loads on grant, or shows a permission-denied feedback dialog. Both load paths feed
 * the shared photoTarget, whose callbacks read the stored fragment, store the image through
 * ImageUtils and report the outcome with a toast.
 */
package com.elrefen.messenger.albums.action;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.common.imageloader.glide.Target;
import com.elrefen.commons.log.Logger;
import com.elrefen.commons.ui.BaseFragment;
import com.elrefen.deferred.Done;
import com.elrefen.messenger.permissions.WriteStoragePermissionsManager;
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogActionProvider;
import com.elrefen.messenger.util.gfx.ImageUtils;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

import telefonica.de.blau.R;

public class DownloadPhotoHandler {
  public final WriteStoragePermissionsManager writeStoragePermissionsManager;
  public final ShowPermissionsFeedbackDialogActionProvider showPermissionsFeedbackDialogActionProvider;
  public final FeedbackProvider feedbackProvider;
  public final ImageLoader imageLoader;
  public final ImageUtils imageUtils;

  /**
   * Kept as a field so both entry points reuse one target. Its callbacks act on whichever fragment
   * was stored last.
   */
  public final Target photoTarget = new Target() {
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
      // Skips saving when the fragment is detached or has no activity, because getString and the
      // context below need an attached fragment. In that case the loaded bitmap is dropped without
      // any feedback.
      if (!fragment.isDetached() && fragment.getBaseActivity() != null) {
        // The file name is the app name with spaces replaced by underscores, then the current time
        // in milliseconds. For example, a name of "A B" at time 1000 gives "A_B_1000.jpg".
        String title =
            fragment.getString(R.string.messenger_app_name).replace(" ", "_") + "_" + System.currentTimeMillis() + ".jpg";
        imageUtils.storeImage(title, bitmap).done(new Done.UIContextual<Boolean, Context>(fragment.getContext()) {
          @Override
          public void onDoneWithContext(Boolean correctly) {
            if (correctly) {
              feedbackProvider.toast(R.string.feedback_photo_download_correctly, Toast.LENGTH_LONG).show();
            } else {
              Logger.e("DownloadPhotoHandler", "Photo requested for storage is not cached");
              feedbackProvider.toast(R.string.feedback_photo_download_error, Toast.LENGTH_LONG).show();
            }
          }
        });
      }
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
      // Unlike onBitmapLoaded, this checks isAdded rather than detached and activity state.
      if (fragment.isAdded()) {
        feedbackProvider.toast(R.string.toast_photo_download_error, Toast.LENGTH_LONG).show();
      } else {
        Logger.w("DownloadPhotoHandler", "Error loading bitmap");
      }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
  };

  public BaseFragment fragment;

  public DownloadPhotoHandler(WriteStoragePermissionsManager writeStoragePermissionsManager,
                              ShowPermissionsFeedbackDialogActionProvider showPermissionsFeedbackDialogActionProvider,
                              FeedbackProvider feedbackProvider, ImageLoader imageLoader, ImageUtils imageUtils) {
    this.writeStoragePermissionsManager = writeStoragePermissionsManager;
    this.showPermissionsFeedbackDialogActionProvider = showPermissionsFeedbackDialogActionProvider;
    this.feedbackProvider = feedbackProvider;
    this.imageLoader = imageLoader;
    this.imageUtils = imageUtils;
  }

  /**
   * Expects fragment to have been set by an earlier onDownloadPhotoTappedFrom call, because
   * photoTarget's callbacks dereference it.
   */
  public void handleRequestPermissionsResult(int[] grantResults, String photoUrl) {
    if (writeStoragePermissionsManager.areAllPermissionsGranted(grantResults)) {
      imageLoader.loadAsBitmap(photoUrl).into(photoTarget);
    } else {
      showPermissionsFeedbackDialogActionProvider.provideAction(R.string.feedback_gallery_permission_denied_message)
          .execute();
    }
  }

  public void onDownloadPhotoTappedFrom(BaseFragment fragment, String photoUrl) {
    this.fragment = fragment;
    if (writeStoragePermissionsManager.hasPermissions()) {
      imageLoader.loadAsBitmap(photoUrl).into(photoTarget);
    } else {
      writeStoragePermissionsManager.askForPermissions(fragment);
    }
  }
}
