package com.elrefen.common.imageloader;

/** Hears whether a prefetched image is in the cache. */
public interface ImageLoaderListener {
    void onResourceReady();

    void onLoadFailed();
}
