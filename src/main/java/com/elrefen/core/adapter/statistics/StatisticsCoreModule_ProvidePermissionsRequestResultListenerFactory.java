package com.elrefen.core.adapter.statistics;

import OKL.Me;

import com.elrefen.commons.ui.listener.PermissionsRequestResultListener;

import dagger.internal.Preconditions;

public final class StatisticsCoreModule_ProvidePermissionsRequestResultListenerFactory implements Me<PermissionsRequestResultListener> {
    public static PermissionsRequestResultListener providePermissionsRequestResultListener(StatisticsCoreModule instance, PermissionsRequestResultListenerAdapter adapter) {
        // Fails with a NullPointerException if the module method returns null, so null never
        // reaches an injection site.
        return Preconditions.checkNotNullFromProvides(instance.providePermissionsRequestResultListener(adapter));
    }
}
