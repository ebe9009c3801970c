/*
 * Creates GetViewToDisplayFeedbackAdapter objects for Dagger, passing each one the Android Context
 * obtained from contextProvider when get() runs.
 */
package com.elrefen.core.adapter.support.connectivitydiagnostics;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class GetViewToDisplayFeedbackAdapter_Factory implements Factory<GetViewToDisplayFeedbackAdapter> {
    public final Provider<Context> contextProvider;

    public GetViewToDisplayFeedbackAdapter_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public GetViewToDisplayFeedbackAdapter get() {
        // Every get() builds a separate adapter, and the Context is taken from the provider each
        // time.
        return newInstance(contextProvider.get());
    }

    public static GetViewToDisplayFeedbackAdapter_Factory create(Provider<Context> contextProvider) {
        return new GetViewToDisplayFeedbackAdapter_Factory(contextProvider);
    }

    /**
     * Direct construction path for callers that already hold a Context.
     */
    public static GetViewToDisplayFeedbackAdapter newInstance(Context context) {
        return new GetViewToDisplayFeedbackAdapter(context);
    }
}
