/*
 * Makes Glide's RequestManager hand out GlideRequest builders instead of plain RequestBuilder
 * ones. as() is the point where builders are created, so asBitmap, asDrawable, downloadOnly and
 * load, which the superclass builds through as(), already return GlideRequest and their casts
 * hold.
 */
package com.elrefen.common.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequests extends RequestManager {

    public GlideRequests(@NonNull Glide glide,
                         @NonNull Lifecycle lifecycle,
                         @NonNull RequestManagerTreeNode treeNode,
                         @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final void setRequestOptions(@NonNull RequestOptions toSet) {
        // Options that are not already GlideOptions are copied into a new GlideOptions first, so
        // the manager keeps its default options as that class.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Each builder gets this manager, so its loads are tracked and cleared through it, which
        // cancel in GlideRequestCreator relies on.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequest<File> downloadOnly() {
        // Yields a File for the cached source data, as used by prefetch in GlideImageLoader.
        return (GlideRequest<File>) super.downloadOnly();
    }

    @SuppressWarnings("unchecked")
    @Override
    @NonNull
    public GlideRequest<Drawable> load(@Nullable String key) {
        return (GlideRequest<Drawable>) super.load(key);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }
}
