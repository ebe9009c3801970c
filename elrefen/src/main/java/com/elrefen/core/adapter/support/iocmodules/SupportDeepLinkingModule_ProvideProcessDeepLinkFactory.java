/*
 * Holds one static helper that hands a ProcessDeepLinkAdapter to
 * SupportDeepLinkingModule.provideProcessDeepLink and returns the ProcessDeepLink it produces,
 * throwing if that value is null.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.ProcessDeepLinkAdapter;
import com.elrefen.support.adapter.ProcessDeepLink;

import dagger.internal.Preconditions;

public final class SupportDeepLinkingModule_ProvideProcessDeepLinkFactory {
    public static ProcessDeepLink provideProcessDeepLink(SupportDeepLinkingModule instance, ProcessDeepLinkAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideProcessDeepLink(adapter));
    }
}
