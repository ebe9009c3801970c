/*
 * Turns a ShowPermissionsFeedbackDialogAdapter into the camera package's
 * ShowPermissionsFeedbackAdapter by calling CameraModule. This is exposed as a single static
 * method with the Dagger non-null check, and the factory holds no state of its own.
 */
package com.elrefen.messenger.core.ioc;

import com.elrefen.messenger.opencamera.ShowPermissionsFeedbackAdapter;
import com.elrefen.messenger.permissions.action.ShowPermissionsFeedbackDialogAdapter;

import dagger.internal.Preconditions;

public final class CameraModule_ProvidesShowPermissionsFeedbackAdapterFactory {
  public static ShowPermissionsFeedbackAdapter providesShowPermissionsFeedbackAdapter(
      CameraModule instance, ShowPermissionsFeedbackDialogAdapter showPermissionsFeedbackAdapter) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesShowPermissionsFeedbackAdapter(showPermissionsFeedbackAdapter));
  }
}
