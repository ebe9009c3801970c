/*
 * Coordinates opening the camera from a fragment. onLaunchCameraOptionTappedFrom claims the
 * in-flight flag, then either generates a photo URI and launches the camera or asks for camera
 * permissions. The permission result comes back through handleCameraRequestPermissionsResult,
 * which continues the same path or shows feedback. handlingRequest is shared by all of these paths
 * and is cleared once the camera action runs, permission is denied, or no parent activity is
 * given.
 */
package com.elrefen.messenger.opencamera;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.elrefen.commons.ActivityStarter;
import com.elrefen.messenger.permissions.CameraPermissionsManager;

import java.util.concurrent.atomic.AtomicBoolean;

import telefonica.de.blau.R;

public class OpenCameraHandler {
    /**
     * True while a request is in progress; taps that arrive in the meantime are ignored.
     */
    public final AtomicBoolean handlingRequest = new AtomicBoolean(false);
    public final ActivityStarter activityStarter;
    public final OpenCameraActionProvider actionProvider;
    public final CapturedPhoto capturedPhoto;
    public final ShowPermissionsFeedbackAdapter permissionsFeedbackAdapter;
    public final CameraPermissionsManager permissionsManager;
    public final AuthorityProvider provider;
    /**
     * The last fragment passed to onLaunchCameraOptionTappedFrom; it is the target of the
     * permission request.
     */
    public Fragment fragment;

    public OpenCameraHandler(AuthorityProvider provider, ActivityStarter activityStarter, CameraPermissionsManager permissionsManager, OpenCameraActionProvider actionProvider, CapturedPhoto capturedPhoto, ShowPermissionsFeedbackAdapter permissionsFeedbackAdapter) {
        this.provider = provider;
        this.activityStarter = activityStarter;
        this.permissionsManager = permissionsManager;
        this.actionProvider = actionProvider;
        this.capturedPhoto = capturedPhoto;
        this.permissionsFeedbackAdapter = permissionsFeedbackAdapter;
    }

    // Runs the open-camera action for the generated URI and ends the current request.
    public static void openCamera(OpenCameraHandler handler, Uri uri) {
        ActivityStarter activityStarter = handler.activityStarter;
        handler.actionProvider.get(activityStarter, uri, 214).execute();
        // Cleared only after execute() returns, so a tap during the launch is still dropped.
        handler.handlingRequest.set(false);
    }

    public boolean handleCameraRequestPermissionsResult(int[] permissions) {
        if (this.permissionsManager.areAllPermissionsGranted(permissions)) {
            // The flag stays set here; openCamera clears it after the camera action runs.
            this.capturedPhoto.generateUri(this.provider.get()).done(uri -> openCamera(this, uri));
            return true;
        }
        this.permissionsFeedbackAdapter.show(R.string.feedback_camera_permission_message);
        this.handlingRequest.set(false);
        return false;
    }

    public void onLaunchCameraOptionTappedFrom(Fragment newFragment, Activity parentActivity) {
        // getAndSet is atomic, so of two concurrent taps only the first sees false and proceeds.
        if (!this.handlingRequest.getAndSet(true)) {
            this.fragment = newFragment;
            if (parentActivity != null) {
                if (this.permissionsManager.hasPermissions()) {
                    this.capturedPhoto.generateUri(this.provider.get()).done(uri -> openCamera(this, uri));
                } else {
                    this.permissionsManager.askForPermissions(this.fragment);
                }
            } else {
                // With no parent activity nothing is started, so the flag is released at once.
                this.handlingRequest.set(false);
            }
        }
    }
}
