/*
 * Holds one static helper that hands an OpenSupportConversationAdapter to
 * SupportAreaModule.provideOpenSupportConversation and returns its OpenSupportConversation result,
 * rejecting a null result with an exception.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.OpenSupportConversationAdapter;
import com.elrefen.support.adapter.OpenSupportConversation;

import dagger.internal.Preconditions;

public final class SupportAreaModule_ProvideOpenSupportConversationFactory {
    public static OpenSupportConversation provideOpenSupportConversation(SupportAreaModule instance, OpenSupportConversationAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideOpenSupportConversation(adapter));
    }
}
