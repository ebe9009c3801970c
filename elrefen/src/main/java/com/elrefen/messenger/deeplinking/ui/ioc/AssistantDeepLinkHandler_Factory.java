/*
 * Builds AssistantDeepLinkHandler objects from a Context, an assistant analytics tracker, an
 * IsAssistantEnabled use case and a GetAssistantTabs use case. The constructor or create stores
 * the four providers. Each get() resolves all four, and newInstance passes them in that order to
 * the handler's constructor, so every call returns a new handler.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.assistant.domain.usecase.IsAssistantEnabled;
import com.elrefen.messenger.bottomnavbar.domain.GetAssistantTabs;
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker;

import javax.inject.Provider;

public final class AssistantDeepLinkHandler_Factory implements Factory<AssistantDeepLinkHandler> {
    public final Provider<Context> context;
    public final Provider<AssistantAnalyticsTracker> analyticsTracker;
    public final Provider<IsAssistantEnabled> isAssistantEnabled;
    public final Provider<GetAssistantTabs> getAssistantTabs;

    public AssistantDeepLinkHandler_Factory(Provider<Context> context, Provider<AssistantAnalyticsTracker> analyticsTracker, Provider<IsAssistantEnabled> isAssistantEnabled, Provider<GetAssistantTabs> getAssistantTabs) {
        this.context = context;
        this.analyticsTracker = analyticsTracker;
        // The enabled check is injected as a use case object, not as a resolved boolean, so this
        // factory never evaluates it.
        this.isAssistantEnabled = isAssistantEnabled;
        this.getAssistantTabs = getAssistantTabs;
    }

    @Override public AssistantDeepLinkHandler get() {
        // Resolution order is context, tracker, enabled check, tabs; a provider that throws stops
        // the build before the later ones run.
        return newInstance(context.get(), analyticsTracker.get(), isAssistantEnabled.get(), getAssistantTabs.get());
    }

    public static AssistantDeepLinkHandler_Factory create(Provider<Context> context, Provider<AssistantAnalyticsTracker> analyticsTracker, Provider<IsAssistantEnabled> isAssistantEnabled, Provider<GetAssistantTabs> getAssistantTabs) {
        return new AssistantDeepLinkHandler_Factory(context, analyticsTracker, isAssistantEnabled, getAssistantTabs);
    }

    public static AssistantDeepLinkHandler newInstance(Context context, AssistantAnalyticsTracker analyticsTracker, IsAssistantEnabled isAssistantEnabled, GetAssistantTabs getAssistantTabs) {
        return new AssistantDeepLinkHandler(context, analyticsTracker, isAssistantEnabled, getAssistantTabs);
    }
}
