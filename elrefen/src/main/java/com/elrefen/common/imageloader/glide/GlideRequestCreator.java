/*
 * Collects settings for one Glide load and applies them when a terminal call starts it. Setters
 * for placeholder, error, size, priority and transformations only record values in fields;
 * applyOptions turns them into one RequestOptions and merges it into the builder right before
 * into, get or fetch. Disk cache strategy and signature skip that step and go onto the builder at
 * once. The builder is changed in place, so each terminal call applies the options again on top of
 * what earlier calls left.
 */
package com.elrefen.common.imageloader.glide;

import shared.ImageSignature;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.annimon.stream.Optional;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elrefen.common.imageloader.ImageLoaderRequestCreator;
import com.elrefen.common.imageloader.interfaces.CacheStrategy;
import com.elrefen.common.imageloader.interfaces.Callback;
import com.elrefen.common.imageloader.interfaces.Transformation;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

public class GlideRequestCreator implements ImageLoaderRequestCreator {

    public final Context context;
    /**
     * Raw type so one creator can drive Drawable, Bitmap or File requests; the type is fixed by
     * whichever load method built it.
     */
    public final RequestBuilder requestBuilder;
    public final GlideMapper mapper;
    public final RequestManager requestManager;
    /**
     * Applied in insertion order, so centerCrop then transform differs from the reverse.
     */
    public final ArrayList<BitmapTransformation> transformations = new ArrayList<>();
    /**
     * Empty means unset, and applyOptions then leaves Glide's value untouched.
     */
    public Optional<Integer> placeholderResId = Optional.empty();
    public Optional<Drawable> placeholderDrawable = Optional.empty();
    public Optional<Integer> errorResId = Optional.empty();
    public final Optional<Drawable> errorDrawable = Optional.empty();
    public Optional<Integer> overrideWidth = Optional.empty();
    public Optional<Integer> overrideHeight = Optional.empty();
    public Optional<Priority> priority = Optional.empty();

    public GlideRequestCreator(Context context,
                               RequestBuilder requestBuilder,
                               GlideMapper mapper,
                               GlideRequests requestManager) {
        this.requestBuilder = requestBuilder;
        this.mapper = mapper;
        this.context = context;
        this.requestManager = requestManager;
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoaderRequestCreator diskCacheStrategy(CacheStrategy strategy) {
        // strategy.get() supplies the Glide DiskCacheStrategy; it is applied at once, and because
        // apply merges only set options, the later applyOptions keeps it.
        BaseRequestOptions options = new RequestOptions().diskCacheStrategy(strategy.get());
        requestBuilder.apply(options);
        return this;
    }

    @Override
    public void drawableInto(ImageView imageView, Callback callback) {
        // Options must be applied before into, because into starts the load with the builder as it
        // is then.
        applyOptions();
        DrawableImageViewTarget viewTarget = mapper.mapDrawableImageViewTarget(imageView, callback);
        requestBuilder.into(viewTarget);
    }

    @Override
    public void fetch(Callback callback) {
        applyOptions();
        RequestListener listener = mapper.mapCallback(callback);
        // Loads at original size without any view; with a non-null callback its listener replaces
        // the LoggingListener, and with a null callback listener(null) leaves none.
        requestBuilder.listener(listener).into(
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    @Override
    public Bitmap get() throws IOException {
        applyOptions();
        try {
            // into(width, height) returns a FutureTarget at once and get() then blocks until Glide
            // finishes, so this must not be called on the main thread.
            FutureTarget target = requestBuilder.into(
                    com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                    com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
            return (Bitmap) target.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared, then reports
            // it as an IO-level interrupt with the original cause.
            Thread.currentThread().interrupt();
            InterruptedIOException interrupted = new InterruptedIOException();
            interrupted.initCause(e);
            throw interrupted;
        } catch (ExecutionException e) {
            // Any load failure surfaces to the caller as an IOException carrying the cause.
            throw new IOException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public void into(Target target) {
        applyOptions();
        // The mapper reuses the Glide target already attached to this wrapper, so loading into the
        // same wrapper again replaces its earlier request.
        SimpleTarget<Bitmap> simpleTarget = mapper.mapTarget(target);
        requestBuilder.into(simpleTarget);
    }

    @Override
    public ImageLoaderRequestCreator placeholder(int placeholderResId) {
        this.placeholderResId = Optional.of(placeholderResId);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator resizeDimen(int width, int height) {
        Resources resources = context.getResources();
        // width and height are dimension resource ids; getDimension converts to pixels for the
        // screen density, and the int cast truncates, e.g. 48.75 becomes 48.
        float widthDimen = resources.getDimension(width);
        float heightDimen = resources.getDimension(height);
        overrideWidth = Optional.of((int) widthDimen);
        overrideHeight = Optional.of((int) heightDimen);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator transform(Transformation transformation) {
        BitmapTransformation glideTransformation = mapper.mapTransformation(transformation);
        transformations.add(glideTransformation);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator placeholder(Drawable placeHolderDrawable) {
        this.placeholderDrawable = Optional.ofNullable(placeHolderDrawable);
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        applyOptions();
        // Plain ImageView load: Glide picks the view target type from the request's resource type,
        // with no callback.
        requestBuilder.into(imageView);
    }

    @Override
    public void into(ImageView imageView, Callback callback) {
        applyOptions();
        BitmapImageViewTarget viewTarget = mapper.mapBitmapImageViewTarget(imageView, callback);
        requestBuilder.into(viewTarget);
    }

    @Override
    public ImageLoaderRequestCreator cancel(View view) {
        // Clears any request Glide holds for the view, whatever this creator's own settings.
        requestManager.clear(view);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator centerCrop() {
        CenterCrop centerCrop = new CenterCrop();
        transformations.add(centerCrop);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator error(int errorResId) {
        this.errorResId = Optional.of(errorResId);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator fitCenter() {
        FitCenter fitCenter = new FitCenter();
        transformations.add(fitCenter);
        return this;
    }

    @Override
    public ImageLoaderRequestCreator priority(com.elrefen.common.imageloader.interfaces.Priority priority) {
        // An unmapped priority becomes empty, so no priority is sent to Glide.
        this.priority = Optional.ofNullable(mapper.mapPriority(priority));
        return this;
    }

    @Override
    @SuppressLint("CheckResult")
    public ImageLoaderRequestCreator signature(ImageSignature signature) {
        requestBuilder.signature(signature);
        return this;
    }

    @SuppressLint("CheckResult")
    public final void applyOptions() {
        RequestOptions options = new RequestOptions();

        placeholderResId.ifPresent(
                (integer) -> options.placeholder(integer));

        placeholderDrawable.ifPresent(
                (drawable) -> options.placeholder(drawable));

        errorResId.ifPresent(
                (integer) -> options.error(integer));

        errorDrawable.ifPresent(
                (drawable) -> options.error(errorDrawable.get()));

        // resizeDimen sets both, so the pair is applied together or not at all.
        if (overrideWidth.isPresent() && overrideHeight.isPresent()) {
            options.override(overrideWidth.get(), overrideHeight.get());
        }

        priority.ifPresent(
                (p) -> options.priority(p));

        // transforms combines the list into one transformation that runs each in order; an empty
        // list skips this and keeps the builder's existing transformation.
        if (transformations.size() > 0) {
            BitmapTransformation[] array = transformations
                    .toArray(new BitmapTransformation[transformations.size()]);
            options.transforms(array);
        }
        requestBuilder.apply(options);
    }
}
