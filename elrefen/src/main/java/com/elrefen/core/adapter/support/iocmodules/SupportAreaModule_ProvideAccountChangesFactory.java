/*
 * Holds one static helper that passes an AccountChangesAdapter to
 * SupportAreaModule.provideAccountChanges and returns the AccountChanges result, throwing if that
 * result is null.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.AccountChangesAdapter;
import com.elrefen.support.adapter.AccountChanges;

import dagger.internal.Preconditions;

public final class SupportAreaModule_ProvideAccountChangesFactory {
    public static AccountChanges provideAccountChanges(SupportAreaModule instance, AccountChangesAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountChanges(adapter));
    }
}
