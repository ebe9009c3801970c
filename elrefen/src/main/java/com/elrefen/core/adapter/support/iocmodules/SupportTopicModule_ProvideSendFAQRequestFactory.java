/*
 * Holds one static helper that feeds a SendFAQRequestAdapter to
 * SupportTopicModule.provideSendFAQRequest and returns the SendFAQRequest, throwing instead of
 * returning null.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.SendFAQRequestAdapter;
import com.elrefen.support.area.domain.SendFAQRequest;

import dagger.internal.Preconditions;

public final class SupportTopicModule_ProvideSendFAQRequestFactory {
    public static SendFAQRequest provideSendFAQRequest(SupportTopicModule instance, SendFAQRequestAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSendFAQRequest(adapter));
    }
}
