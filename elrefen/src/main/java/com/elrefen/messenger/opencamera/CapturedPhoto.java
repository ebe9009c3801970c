package com.elrefen.messenger.opencamera;


import android.content.Context;
import android.net.Uri;

import java.io.File;

import com.elrefen.commons.concurrent.JobConfig;
import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.deferred.Promise;
import com.elrefen.messenger.util.FileHelper;
import com.elrefen.messenger.util.TimeProvider;

public class CapturedPhoto {
    public final Context context;
    public final JobDispatcher dispatcher;
    public final FileHelper fileHelper;
    public Uri internalUri;
    public final TimeProvider timeProvider;
    public final UriForFileAdapter uriForFileAdapter;
    public final UriFromFileAdapter uriFromFileAdapter;

    public CapturedPhoto(Context context, JobDispatcher dispatcher, FileHelper fileHelper, UriFromFileAdapter uriFromFileAdapter, TimeProvider timeProvider, UriForFileAdapter uriForFileAdapter) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.fileHelper = fileHelper;
        this.uriFromFileAdapter = uriFromFileAdapter;
        this.timeProvider = timeProvider;
        this.uriForFileAdapter = uriForFileAdapter;
    }

    public Uri getInternalUri() {
        return this.internalUri;
    }

    /**
     * Returns the stored URI and resets the field to null. A second call then returns null until a
     * new value is stored.
     */
    public Uri getAndClearInternalUri() {
        final Uri aux = this.internalUri;
        this.internalUri = null;
        return aux;
    }

    /**
     * The work runs on the dispatcher under the disk job config. The caller gets a Promise and
     * does not block while the job runs.
     */
    public Promise<Uri, Throwable, Void> generateUri(final String authority) {
        return this.dispatcher.execute(JobConfig.diskConfig, () -> {
            File file = fileHelper.createPictureFile("photo_" + timeProvider.getSystemCurrentTimeMillis() + ".jpg");
            internalUri = uriFromFileAdapter.uriFromFile(file);
            return uriForFileAdapter.getUriForFile(authority, file);
        });
    }
}
