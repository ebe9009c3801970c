/*
 * Writes bitmaps as JPEG after a storage check that runs under the disk job configuration.
 * storeImage first dispatches a StorageCheckJob through the JobDispatcher, then chains a
 * StoreImageCallback that receives this object, the path and the bitmap, so the callback acts on
 * the outcome of the check. saveJpeg is a static helper that compresses a bitmap into a stream the
 * caller has already opened.
 */
package com.elrefen.messenger.util.gfx;

import OKL.StorageCheckJob;
import OKL.StoreImageCallback;

import android.content.Context;
import android.graphics.Bitmap;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.commons.log.Logger;
import com.elrefen.deferred.DeferredFactory;
import com.elrefen.deferred.Promise;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public final Context context;
    public final JobDispatcher jobDispatcher;
    public final DeferredFactory deferredFactory;

    public ImageUtils(Context context, JobDispatcher jobDispatcher,
                      DeferredFactory deferredFactory) {
        this.context = context;
        this.jobDispatcher = jobDispatcher;
        this.deferredFactory = deferredFactory;
    }

    public static void saveJpeg(final Bitmap bitmap, final FileOutputStream fop) throws IOException {
        try {
            // Quality 100 is the top of the 0 to 100 range that Bitmap.compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fop);
            fop.flush();
            fop.close();
        } finally {
            // The stream is closed again in finally so it is released even when compress or flush
            // throws; an error from this close is only logged, so any earlier exception is the one
            // that propagates.
            try {
                fop.close();
            } catch (final IOException e) {
                Logger.e(ImageUtils.class.getSimpleName(), "Error closing " + fop, e);
            }
        }
    }

    public Promise<Boolean, Void, Void> storeImage(final String path,
                                                   final Bitmap bitmap) {
        Logger.i(ImageUtils.class.getSimpleName(), "Let's save " + path);

        // Callers receive the promise returned by then, so its result comes from the callback and
        // not directly from the storage check.
        return canStoreImage().then(new StoreImageCallback(this, path, bitmap));
    }

    public Promise<Boolean, Throwable, Void> canStoreImage() {
        // Executed under JobConfig.diskConfig rather than on the caller's thread; the returned
        // promise carries the job's Boolean result or its Throwable.
        return jobDispatcher
                .execute(JobConfig.diskConfig, new StorageCheckJob(8));
    }
}
