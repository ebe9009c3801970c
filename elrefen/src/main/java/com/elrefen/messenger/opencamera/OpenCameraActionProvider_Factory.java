/*
 * Builds an OpenCameraActionProvider from a Context through a static newInstance, with no provider
 * fields and no caching.
 */
package com.elrefen.messenger.opencamera;


import android.content.Context;

public final class OpenCameraActionProvider_Factory {
    public static OpenCameraActionProvider newInstance(Context context) {
        return new OpenCameraActionProvider(context);
    }
}
