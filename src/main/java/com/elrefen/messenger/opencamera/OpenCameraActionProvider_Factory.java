package com.elrefen.messenger.opencamera;

import OKL.Me;

import android.content.Context;

public final class OpenCameraActionProvider_Factory implements Me<OpenCameraActionProvider> {
    /**
     * Builds a new OpenCameraActionProvider for the given context on each call.
     */
    public static OpenCameraActionProvider newInstance(Context context) {
        return new OpenCameraActionProvider(context);
    }
}
