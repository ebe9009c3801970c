/*
 * Holds one static helper that gives a StartAssistantAdapter to
 * SupportTopicModule.provideSetUpAssistantForSupportTopicAdapter and returns the StartAssistant it
 * yields. A null result raises an exception.
 */
package com.elrefen.core.adapter.support.iocmodules;


import com.elrefen.core.adapter.support.StartAssistantAdapter;
import com.elrefen.support.area.domain.StartAssistant;

import dagger.internal.Preconditions;

public final class SupportTopicModule_ProvideSetUpAssistantForSupportTopicAdapterFactory {
    public static StartAssistant provideSetUpAssistantForSupportTopicAdapter(SupportTopicModule instance, StartAssistantAdapter adapter) {
        return Preconditions.checkNotNullFromProvides(instance.provideSetUpAssistantForSupportTopicAdapter(adapter));
    }
}
