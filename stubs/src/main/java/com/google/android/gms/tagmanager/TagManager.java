// Stand-in for Google Tag Manager (not served by the registry): loads no container from anywhere;
// every container is empty and loads at once, and the data layer keeps what the app pushes.
package com.google.android.gms.tagmanager;

import android.content.Context;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

public class TagManager {
    private static TagManager sInstance;
    private final DataLayer mDataLayer = new DataLayer();

    public static synchronized TagManager getInstance(Context context) {
        if (sInstance == null) sInstance = new TagManager();
        return sInstance;
    }

    public void setVerboseLoggingEnabled(boolean enabled) {
    }

    public DataLayer getDataLayer() {
        return mDataLayer;
    }

    /**
     * The default container resource, which the real method falls back to, is ignored; the holder
     * is ready at once, so callbacks and listeners run inside the call that sets them.
     */
    public PendingResult<ContainerHolder> loadContainerPreferFresh(String containerId, int defaultContainerResourceId) {
        final ContainerHolder holder = new ContainerHolder(new Container(containerId), Status.RESULT_SUCCESS);
        return new PendingResult<ContainerHolder>() {
            @Override public ContainerHolder await() { return holder; }
            @Override public ContainerHolder await(long time, TimeUnit unit) { return holder; }
            @Override public void cancel() { }
            @Override public boolean isCanceled() { return false; }
            @Override public void setResultCallback(ResultCallback<? super ContainerHolder> callback) { callback.onResult(holder); }
            @Override public void setResultCallback(ResultCallback<? super ContainerHolder> callback, long time, TimeUnit unit) { callback.onResult(holder); }
            @Override public void addStatusListener(StatusListener listener) { listener.onComplete(holder.getStatus()); }
        };
    }
}
