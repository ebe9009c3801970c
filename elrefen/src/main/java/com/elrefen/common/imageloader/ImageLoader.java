package com.elrefen.common.imageloader;

import android.content.Context;
import android.net.Uri;

/**
 * Each load variant returns a request builder; the image is only fetched once a terminal call runs
 * on it.
 */
public interface ImageLoader {
    ImageLoaderRequestCreator load(String path);

    ImageLoaderRequestCreator loadAsBitmap(Context context, String path);

    ImageLoaderRequestCreator loadAsBitmap(String path);

    ImageLoaderRequestCreator load(int resId);

    ImageLoaderRequestCreator loadAsBitmap(Uri uri);

    void prefetch(String path, ImageLoaderListener listener);
}
