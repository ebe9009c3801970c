package com.elrefen.common.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Receives a bitmap load. mappedTarget keeps the Glide target made for it, so loading into the
 * same target twice reuses it.
 */
public abstract class Target {
    public Object mappedTarget;

    public abstract void onBitmapLoaded(Bitmap bitmap);

    public abstract void onBitmapFailed(Drawable errorDrawable);

    public abstract void onPrepareLoad(Drawable placeHolderDrawable);
}
