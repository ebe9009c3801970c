/*
 * Builds an OpenCameraHandlerProvider from four dependencies. The action provider arrives as
 * Object and is cast to OpenCameraActionProvider, so passing any other type throws
 * ClassCastException.
 */
package com.elrefen.messenger.opencamera;


import com.elrefen.messenger.permissions.CameraPermissionsManager;

public final class OpenCameraHandlerProvider_Factory {
    public static OpenCameraHandlerProvider newInstance(AuthorityProvider authorityProvider, CameraPermissionsManager permissionsManager, Object actionProvider, ShowPermissionsFeedbackAdapter showPermissionsFeedbackAdapter) {
        return new OpenCameraHandlerProvider(authorityProvider, permissionsManager, (OpenCameraActionProvider) actionProvider, showPermissionsFeedbackAdapter);
    }
}
