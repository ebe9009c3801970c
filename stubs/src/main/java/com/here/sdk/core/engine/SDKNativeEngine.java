/* Stand-in for the HERE map SDK (a vendor AAR that no registry serves): the shared engine holds its options and renders nothing. */
package com.here.sdk.core.engine;

import android.content.Context;

public class SDKNativeEngine {
    private static SDKNativeEngine sharedInstance;
    private final SDKOptions options;

    private SDKNativeEngine(SDKOptions options) {
        this.options = options;
    }

    public static void makeSharedInstance(Context context, SDKOptions options) {
        sharedInstance = new SDKNativeEngine(options);
    }

    public static SDKNativeEngine getSharedInstance() {
        return sharedInstance;
    }

    public SDKOptions getOptions() {
        return options;
    }
}
