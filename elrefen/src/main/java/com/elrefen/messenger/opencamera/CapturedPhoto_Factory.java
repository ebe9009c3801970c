/*
 * Supplies CapturedPhoto for dependency injection. It holds one provider per constructor argument,
 * and on each get() it pulls a value from all six and forwards them to newInstance, which calls
 * the CapturedPhoto constructor directly.
 */
package com.elrefen.messenger.opencamera;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.commons.concurrent.JobDispatcher;
import com.elrefen.messenger.util.FileHelper;
import com.elrefen.messenger.util.TimeProvider;

import javax.inject.Provider;

public final class CapturedPhoto_Factory implements Factory<CapturedPhoto> {
    public final Provider<Context> contextProvider;
    public final Provider<JobDispatcher> dispatcherProvider;
    public final Provider<FileHelper> fileHelperProvider;
    public final Provider<TimeProvider> timeProviderProvider;
    public final Provider<UriForFileAdapter> uriForFileAdapterProvider;
    public final Provider<UriFromFileAdapter> uriFromFileAdapterProvider;

    /**
     * Argument order follows the CapturedPhoto constructor (context, dispatcher, fileHelper,
     * uriFromFileAdapter, timeProvider, uriForFileAdapter), not the order of the field
     * declarations; create() and newInstance() use this same order, so a reordering must be
     * applied to all three.
     */
    public CapturedPhoto_Factory(Provider<Context> contextProvider, Provider<JobDispatcher> dispatcherProvider, Provider<FileHelper> fileHelperProvider, Provider<UriFromFileAdapter> uriFromFileAdapterProvider, Provider<TimeProvider> timeProviderProvider, Provider<UriForFileAdapter> uriForFileAdapterProvider) {
        this.contextProvider = contextProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.fileHelperProvider = fileHelperProvider;
        this.uriFromFileAdapterProvider = uriFromFileAdapterProvider;
        this.timeProviderProvider = timeProviderProvider;
        this.uriForFileAdapterProvider = uriForFileAdapterProvider;
    }

    @Override
    public CapturedPhoto get() {
        // Every provider is queried again on each call, so whether two CapturedPhoto objects share
        // a dispatcher or file helper depends on those providers, not on this factory. The
        // internalUri state lives in each CapturedPhoto and is never shared by this factory.
        return newInstance(this.contextProvider.get(), this.dispatcherProvider.get(), this.fileHelperProvider.get(), this.uriFromFileAdapterProvider.get(), this.timeProviderProvider.get(), this.uriForFileAdapterProvider.get());
    }

    /**
     * Wraps providers for deferred use, while newInstance takes ready values and bypasses the
     * providers entirely.
     */
    public static CapturedPhoto_Factory create(Provider<Context> contextProvider, Provider<JobDispatcher> dispatcherProvider, Provider<FileHelper> fileHelperProvider, Provider<UriFromFileAdapter> uriFromFileAdapterProvider, Provider<TimeProvider> timeProviderProvider, Provider<UriForFileAdapter> uriForFileAdapterProvider) {
        return new CapturedPhoto_Factory(contextProvider, dispatcherProvider, fileHelperProvider, uriFromFileAdapterProvider, timeProviderProvider, uriForFileAdapterProvider);
    }

    public static CapturedPhoto newInstance(Context context, JobDispatcher dispatcher, FileHelper fileHelper, UriFromFileAdapter uriFromFileAdapter, TimeProvider timeProvider, UriForFileAdapter uriForFileAdapter) {
        return new CapturedPhoto(context, dispatcher, fileHelper, uriFromFileAdapter, timeProvider, uriForFileAdapter);
    }
}
