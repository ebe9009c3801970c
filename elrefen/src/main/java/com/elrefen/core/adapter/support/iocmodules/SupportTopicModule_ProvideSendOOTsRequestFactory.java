/*
 * Holds one static helper that feeds a SendOOTsRequestAdapter to
 * SupportTopicModule.provideSendOOTsRequest and returns the SendOOTsRequest, throwing instead of
 * returning null.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.SendOOTsRequestAdapter;
import com.elrefen.support.area.domain.SendOOTsRequest;

import dagger.internal.Preconditions;

public final class SupportTopicModule_ProvideSendOOTsRequestFactory {
    public static SendOOTsRequest provideSendOOTsRequest(SupportTopicModule instance, SendOOTsRequestAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSendOOTsRequest(adapter));
    }
}
