/*
 * Describes a fluent image request: option methods return the creator so calls chain, and one
 * terminal call (get, into, drawableInto or fetch) starts the load. In GlideRequestCreator the
 * stored options reach the Glide builder only when a terminal call runs.
 */
package com.elrefen.common.imageloader;

import shared.ImageSignature;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.elrefen.common.imageloader.glide.Target;
import com.elrefen.common.imageloader.interfaces.CacheStrategy;
import com.elrefen.common.imageloader.interfaces.Callback;
import com.elrefen.common.imageloader.interfaces.Priority;
import com.elrefen.common.imageloader.interfaces.Transformation;

import java.io.IOException;

public interface ImageLoaderRequestCreator {

    /**
     * Takes dimension resource ids, not pixels; GlideRequestCreator resolves them through the
     * context's resources.
     */
    ImageLoaderRequestCreator resizeDimen(int width, int height);

    ImageLoaderRequestCreator transform(Transformation transformation);

    ImageLoaderRequestCreator error(int errorResId);

    ImageLoaderRequestCreator placeholder(int placeholderResId);

    ImageLoaderRequestCreator placeholder(Drawable placeHolderDrawable);

    ImageLoaderRequestCreator priority(Priority priority);

    ImageLoaderRequestCreator diskCacheStrategy(CacheStrategy cacheStrategy);

    ImageLoaderRequestCreator signature(ImageSignature signature);

    /**
     * Blocks the calling thread until the bitmap is decoded; failures arrive as IOException.
     */
    Bitmap get() throws IOException;

    void into(Target target);

    void into(ImageView imageView);

    void into(ImageView imageView, Callback callback);

    void drawableInto(ImageView imageView, Callback callback);

    void fetch(Callback callback);

    ImageLoaderRequestCreator cancel(View view);

    ImageLoaderRequestCreator centerCrop();

    ImageLoaderRequestCreator fitCenter();
}
