package com.elrefen.messenger.util;

import android.app.ActivityManager;
import android.content.Context;

/** Tells whether the app's heap is small, so images are loaded downsampled. */
public final class ImageLoaderConfigUtils {
    private static final int SMALL_HEAP_MB = 64;

    private ImageLoaderConfigUtils() {
    }

    public static boolean isSmallHeapSize(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getMemoryClass() <= SMALL_HEAP_MB;
    }
}
