/*
 * Supplies the CancelerHandler for notifications from a Context. get() pulls the Context from its
 * provider and passes it, together with the stored module, to provideCancelerHandler, which
 * obtains the handler from CancelerHandlerFactory.
 */
package com.elrefen.messenger.notifications.interactivenotifications.messenger.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.interactivenotifications.presentation.CancelerHandler;
import com.elrefen.interactivenotifications.presentation.CancelerHandlerFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractiveNotificationsModule_ProvideCancelerHandlerFactory implements Factory<CancelerHandler> {
    public final Provider<Context> contextProvider;
    public final InteractiveNotificationsModule module;

    public InteractiveNotificationsModule_ProvideCancelerHandlerFactory(InteractiveNotificationsModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CancelerHandler get() {
        // The Context is resolved on each call, so the handler is built for whatever Context the
        // provider returns at that time.
        Context context = this.contextProvider.get();
        return provideCancelerHandler(this.module, context);
    }

    public static InteractiveNotificationsModule_ProvideCancelerHandlerFactory create(InteractiveNotificationsModule module, Provider<Context> contextProvider) {
        return new InteractiveNotificationsModule_ProvideCancelerHandlerFactory(module, contextProvider);
    }

    public static CancelerHandler provideCancelerHandler(InteractiveNotificationsModule instance, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if CancelerHandlerFactory returns
        // null, so injection fails here instead of passing null on to code that takes a
        // CancelerHandler, such as the DismissStrategyFactory provider.
        return Preconditions.checkNotNullFromProvides(CancelerHandlerFactory.getCancellerHandler(context));
    }
}
