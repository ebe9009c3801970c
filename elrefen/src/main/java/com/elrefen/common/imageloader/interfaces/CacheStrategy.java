package com.elrefen.common.imageloader.interfaces;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/** What the disk cache keeps of a load: the downloaded data or the decoded, transformed image. */
public enum CacheStrategy {
    DATA(DiskCacheStrategy.DATA),
    RESOURCE(DiskCacheStrategy.RESOURCE),
    ALL(DiskCacheStrategy.ALL);

    private final DiskCacheStrategy strategy;

    CacheStrategy(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public DiskCacheStrategy get() {
        return strategy;
    }
}
