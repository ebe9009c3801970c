package com.elrefen.common.imageloader;

/** Hears that a prefetched image is in the cache. */
public interface ImageLoaderListener {
    void onResourceReady();
}
