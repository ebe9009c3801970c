/*
 * Holds one static helper that feeds a GetSupportTopicAdapter into
 * SupportTopicModule.provideGetSupportTopic and passes the returned GetSupportTopic back after a
 * check that throws on null.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.GetSupportTopicAdapter;
import com.elrefen.support.area.domain.GetSupportTopic;

import dagger.internal.Preconditions;

public final class SupportTopicModule_ProvideGetSupportTopicFactory {
    public static GetSupportTopic provideGetSupportTopic(SupportTopicModule instance, GetSupportTopicAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideGetSupportTopic(adapter));
    }
}
