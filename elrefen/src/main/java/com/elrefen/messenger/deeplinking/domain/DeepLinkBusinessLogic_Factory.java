/*
 * Builds DeepLinkBusinessLogic objects from eight injected dependencies. The constructor or the
 * static create method stores one javax.inject Provider per dependency. Each call to get() asks
 * every provider for a value and hands the eight values to newInstance, which calls the
 * DeepLinkBusinessLogic constructor. The stored providers are the only state kept between calls,
 * and newInstance always uses new, so every get() yields a distinct DeepLinkBusinessLogic.
 */
package com.elrefen.messenger.deeplinking.domain;

import dagger.internal.Factory;

import android.content.res.Resources;

import com.elrefen.messenger.deeplinking.DeepLinkHostValidator;
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator;
import com.elrefen.messenger.deeplinking.ui.DeepLinkHandler;
import com.elrefen.messenger.deeplinking.ui.action.StartMainActivityActionCommand;
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount;
import com.elrefen.statistics.analytics.DeepLinkingAnalyticsTracker;

import java.util.List;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, which extends Provider, so the object graph can use it wherever a
 * Provider<DeepLinkBusinessLogic> is expected.
 */
public final class DeepLinkBusinessLogic_Factory implements Factory<DeepLinkBusinessLogic> {
    /**
     * Yields the whole handler list as a single value on each get(); whether that is the same list
     * every time depends on how this provider is bound.
     */
    public final Provider<List<DeepLinkHandler>> handlers;
    public final Provider<HasLoggedAccount> accountProvider;
    public final Provider<DeepLinkHostValidator> hostValidator;
    public final Provider<DeepLinkSchemeValidator> schemeValidator;
    public final Provider<DeferDeepLink> deferDeepLink;
    public final Provider<StartMainActivityActionCommand> startMainActivityCommand;
    public final Provider<DeepLinkingAnalyticsTracker> analyticsTracker;
    public final Provider<Resources> resources;

    /**
     * Only stores the providers without calling them, so no dependency is built until get() runs;
     * nothing is checked for null, so a null provider fails only when get() dereferences it.
     */
    public DeepLinkBusinessLogic_Factory(
            final Provider<List<DeepLinkHandler>> handlers,
            final Provider<HasLoggedAccount> accountProvider,
            final Provider<DeepLinkHostValidator> hostValidator,
            final Provider<DeepLinkSchemeValidator> schemeValidator,
            final Provider<DeferDeepLink> deferDeepLink,
            final Provider<StartMainActivityActionCommand> startMainActivityCommand,
            final Provider<DeepLinkingAnalyticsTracker> analyticsTracker,
            final Provider<Resources> resources) {
        this.handlers = handlers;
        this.accountProvider = accountProvider;
        this.hostValidator = hostValidator;
        this.schemeValidator = schemeValidator;
        this.deferDeepLink = deferDeepLink;
        this.startMainActivityCommand = startMainActivityCommand;
        this.analyticsTracker = analyticsTracker;
        this.resources = resources;
    }

    @Override
    public DeepLinkBusinessLogic get() {
        // Providers are queried left to right, handlers first and resources last, and each value
        // lands in the same position in newInstance; if one provider throws, the later ones are
        // not queried and no logic object is built.
        return newInstance(
                handlers.get(),
                accountProvider.get(),
                hostValidator.get(),
                schemeValidator.get(),
                deferDeepLink.get(),
                startMainActivityCommand.get(),
                analyticsTracker.get(),
                resources.get());
    }

    /**
     * Static counterpart of the constructor that returns a new factory wrapping the same eight
     * providers.
     */
    public static DeepLinkBusinessLogic_Factory create(
            final Provider<List<DeepLinkHandler>> handlers,
            final Provider<HasLoggedAccount> accountProvider,
            final Provider<DeepLinkHostValidator> hostValidator,
            final Provider<DeepLinkSchemeValidator> schemeValidator,
            final Provider<DeferDeepLink> deferDeepLink,
            final Provider<StartMainActivityActionCommand> startMainActivityCommand,
            final Provider<DeepLinkingAnalyticsTracker> analyticsTracker,
            final Provider<Resources> resources) {
        return new DeepLinkBusinessLogic_Factory(
                handlers,
                accountProvider,
                hostValidator,
                schemeValidator,
                deferDeepLink,
                startMainActivityCommand,
                analyticsTracker,
                resources);
    }

    /**
     * Builds the logic object straight from values that are already resolved, skipping the
     * providers; values reach the DeepLinkBusinessLogic constructor purely by position, so this
     * parameter order must follow that constructor.
     */
    public static DeepLinkBusinessLogic newInstance(
            List<DeepLinkHandler> handlers,
            HasLoggedAccount accountProvider,
            DeepLinkHostValidator hostValidator,
            DeepLinkSchemeValidator schemeValidator,
            DeferDeepLink deferDeepLink,
            StartMainActivityActionCommand startMainActivityCommand,
            DeepLinkingAnalyticsTracker analyticsTracker,
            Resources resources) {
        return new DeepLinkBusinessLogic(
                handlers,
                accountProvider,
                hostValidator,
                schemeValidator,
                deferDeepLink,
                startMainActivityCommand,
                analyticsTracker,
                resources);
    }
}
