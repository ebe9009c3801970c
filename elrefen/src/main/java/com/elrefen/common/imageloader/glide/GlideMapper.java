/*
 * Translates the app's image-loading types into Glide types: priorities, targets, view targets,
 * transformations and callbacks. Each mapper method builds an adapter that forwards Glide's events
 * to the wrapped object, so GlideRequestCreator hands Glide nothing but Glide types. The mapper
 * holds no state; the only cached value lives on the Target wrapper.
 */
package com.elrefen.common.imageloader.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elrefen.common.imageloader.interfaces.Callback;
import com.elrefen.common.imageloader.interfaces.Transformation;

public class GlideMapper {

    /**
     * Maps the three matching constants one to one; any other value gives null, which
     * GlideRequestCreator treats as no priority set.
     */
    @Nullable
    public Priority mapPriority(com.elrefen.common.imageloader.interfaces.Priority priority) {
        switch (priority) {
            case HIGH:
                return Priority.HIGH;
            case NORMAL:
                return Priority.NORMAL;
            case LOW:
                return Priority.LOW;
            default:
                return null;
        }
    }

    public SimpleTarget<Bitmap> mapTarget(@Nullable Target target) {
        if (target == null) {
            return null;
        }
        // The Glide target is cached on the wrapper so repeated calls reuse the same instance
        if (target.mappedTarget != null) {
            return (SimpleTarget<Bitmap>) target.mappedTarget;
        }

        // Built with no size, SimpleTarget asks Glide for the image at its original size.
        SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                // The super call keeps Glide's base behaviour; the wrapper then sees the
                // placeholder, which may be null.
                super.onLoadStarted(placeholder);
                target.onPrepareLoad(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                target.onBitmapLoaded(resource);
            }
        };

        // Stored so a later into() with the same wrapper hands Glide this same target; Glide then
        // clears the request that target already holds instead of running two loads into separate
        // targets.
        target.mappedTarget = simpleTarget;
        return simpleTarget;
    }

    public BitmapImageViewTarget mapBitmapImageViewTarget(ImageView imageView, final Callback callback) {
        // The ImageViewTarget super calls put the bitmap or error drawable in the view first, so
        // the callback runs after the view shows the result.
        return new BitmapImageViewTarget(imageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A null callback still lets the view update, just without a notification.
                if (callback != null) callback.onError();
            }

            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) callback.onSuccess();
            }
        };
    }

    public DrawableImageViewTarget mapDrawableImageViewTarget(ImageView imageView, final Callback callback) {
        // Same pattern as mapBitmapImageViewTarget, for requests that decode to a Drawable.
        return new DrawableImageViewTarget(imageView) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) callback.onError();
            }

            @Override
            public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                super.onResourceReady(resource, transition);
                if (callback != null) callback.onSuccess();
            }
        };
    }

    @Nullable
    public BitmapTransformation mapTransformation(Transformation transformation) {
        if (transformation == null) {
            return null;
        }
        // Wraps the app-level transformation so Glide can run it as a BitmapTransformation.
        return new ElrefenBitmapTransformation(transformation);
    }

    @Nullable
    public RequestListener mapCallback(final Callback callback) {
        if (callback != null) {
            // Raw types let one listener serve Bitmap, Drawable or any other request type.
            return new RequestListener() {
                @Override
                public boolean onResourceReady(Object resource, Object model,
                                               com.bumptech.glide.request.target.Target target,
                                               DataSource dataSource, boolean isFirstResource) {
                    callback.onSuccess();
                    // Returning true marks the event as handled, so Glide does not pass the
                    // resource on to the target; only the callback learns of success.
                    return true;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            com.bumptech.glide.request.target.Target target,
                                            boolean isFirstResource) {
                    callback.onError();
                    // Likewise for failures: the target's onLoadFailed is not called, so no error
                    // drawable is set.
                    return true;
                }
            };
        }
        return null;
    }
}
