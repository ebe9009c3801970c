/*
 * Builds Glide requests for the image-loader interface and wraps each in a GlideRequestCreator
 * together with the shared mapper and the request manager from ElrefenGlide.with. Each load method
 * attaches a LoggingListener so successes and failures reach the debug log, and the bitmap
 * variants also sample down harder when the device has a small heap. Prefetch bypasses the creator
 * and drives Glide directly, turning Glide's target callbacks into ImageLoaderListener calls.
 */
package com.elrefen.common.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrefen.common.imageloader.ImageLoader;
import com.elrefen.common.imageloader.ImageLoaderListener;
import com.elrefen.common.imageloader.ImageLoaderRequestCreator;
import com.elrefen.commons.log.Logger;
import com.elrefen.messenger.util.ImageLoaderConfigUtils;

import java.io.File;
import java.util.Locale;

public class GlideImageLoader implements ImageLoader {

    public final Context context;
    public final GlideMapper mapper;

    public GlideImageLoader(Context context, GlideMapper mapper) {
        this.context = context;
        this.mapper = mapper;
    }

    @Override
    public ImageLoaderRequestCreator load(String path) {
        // Without asBitmap the request decodes to a Drawable, the default for RequestManager.load.
        GlideRequests glideRequests = ElrefenGlide.with(context);
        GlideRequest<Drawable> glideRequestBuilder = glideRequests.load(path);
        glideRequestBuilder.listener(new LoggingListener<>());
        return new GlideRequestCreator(context, glideRequestBuilder, mapper, glideRequests);
    }

    @Override
    public ImageLoaderRequestCreator loadAsBitmap(String path) {
        // Delegates with the loader's own context, which then serves the heap check and the
        // request manager.
        return loadAsBitmap(context, path);
    }

    @Override
    public void prefetch(String path, final ImageLoaderListener listener) {
        GlideRequests glideRequests = ElrefenGlide.with(context);
        // downloadOnly stores the original data in Glide's disk cache without decoding it. The
        // listener is told whether the data got there.
        SimpleTarget simpleTarget = new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                listener.onResourceReady();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.onLoadFailed();
            }
        };
        // Runs asynchronously; the listener is called later, after prefetch has returned.
        glideRequests.downloadOnly().load(path).into(simpleTarget);
    }

    @Override
    public ImageLoaderRequestCreator loadAsBitmap(Context context, String path) {
        GlideRequests glideRequests = ElrefenGlide.with(context);
        GlideRequest<Bitmap> glideRequest = glideRequests.asBitmap();
        // AT_LEAST samples by powers of two while keeping the smallest side between the target
        // size and twice it; e.g. a 4000-pixel side bound for a 900-pixel view decodes at 1000
        // pixels, a factor of four.
        if (ImageLoaderConfigUtils.isSmallHeapSize(context)) {
            glideRequest.apply(new RequestOptions().downsample(DownsampleStrategy.AT_LEAST));
        }
        glideRequest.load(path);
        // listener replaces any earlier listeners; a later fetch() with a callback replaces this
        // one in turn.
        glideRequest.listener(new LoggingListener<>());
        return new GlideRequestCreator(context, glideRequest, mapper, glideRequests);
    }

    @Override
    public ImageLoaderRequestCreator load(int resId) {
        GlideRequests glideRequests = ElrefenGlide.with(context);
        GlideRequest<Drawable> glideRequestBuilder = glideRequests.load(resId);
        glideRequestBuilder.listener(new LoggingListener<>());
        return new GlideRequestCreator(context, glideRequestBuilder, mapper, glideRequests);
    }

    @Override
    public ImageLoaderRequestCreator loadAsBitmap(Uri uri) {
        GlideRequests glideRequests = ElrefenGlide.with(context);
        GlideRequest<Bitmap> glideRequest = glideRequests.asBitmap();
        if (ImageLoaderConfigUtils.isSmallHeapSize(context)) {
            glideRequest.apply(new RequestOptions().downsample(DownsampleStrategy.AT_LEAST));
        }
        // Same setup as the path variant, with a Uri as the source.
        glideRequest.load(uri);
        glideRequest.listener(new LoggingListener<>());
        return new GlideRequestCreator(context, glideRequest, mapper, glideRequests);
    }

    /**
     * Only logs: both methods return false, so Glide still delivers the result or error to the
     * target and shows placeholder and error drawables as usual.
     */
    public static class LoggingListener<T> implements RequestListener<T> {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                    com.bumptech.glide.request.target.Target<T> target, boolean isFirstResource) {
            // Locale.ROOT keeps the message format independent of the device language; the
            // exception is also handed to the logger as its own argument.
            Logger.d("GlideImageLoader",
                    String.format(Locale.ROOT, "onException(%s, %s, %s, %s)",
                            e, model, target, isFirstResource), e);
            return false;
        }

        @Override
        public boolean onResourceReady(T resource, Object model,
                                       com.bumptech.glide.request.target.Target<T> target, DataSource dataSource,
                                       boolean isFirstResource) {
            Logger.d("GlideImageLoader",
                    String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s)",
                            resource, model, target, isFirstResource));
            return false;
        }
    }
}
