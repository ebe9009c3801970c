/*
 * Declares the entry point for loading images: each load or loadAsBitmap call returns a request
 * creator to configure and start, while prefetch only warms the cache and reports the outcome
 * through a listener.
 */
package com.elrefen.common.imageloader;

import android.content.Context;
import android.net.Uri;

public interface ImageLoader {
    ImageLoaderRequestCreator load(String path);

    ImageLoaderRequestCreator loadAsBitmap(Context context, String path);

    ImageLoaderRequestCreator loadAsBitmap(String path);

    ImageLoaderRequestCreator load(int resId);

    ImageLoaderRequestCreator loadAsBitmap(Uri uri);

    void prefetch(String path, ImageLoaderListener listener);

    /** Fetches the image into the cache; the future tells whether it is there. */
    default java.util.concurrent.Future<Boolean> prefetchResource(String path) {
        // Completed at most once, since later complete calls are ignored, so the first listener
        // callback decides the value.
        java.util.concurrent.CompletableFuture<Boolean> ready = new java.util.concurrent.CompletableFuture<>();
        prefetch(path, new ImageLoaderListener() {
            @Override
            public void onResourceReady() {
                ready.complete(true);
            }

            @Override
            public void onLoadFailed() {
                ready.complete(false);
            }
        });
        // Returned before the download ends; get() on it blocks until prefetch calls back.
        return ready;
    }
}
