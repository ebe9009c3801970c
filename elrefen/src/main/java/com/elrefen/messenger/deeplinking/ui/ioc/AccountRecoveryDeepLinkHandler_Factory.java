/*
 * Builds AccountRecoveryDeepLinkHandler objects from a Context and a LoginStartRouter. The
 * constructor or create keeps both providers. get() resolves them in that order, and newInstance
 * passes them by position to the handler's constructor, producing a new handler on each call.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.messenger.global.novum.LoginStartRouter;

import javax.inject.Provider;

public final class AccountRecoveryDeepLinkHandler_Factory implements Factory<AccountRecoveryDeepLinkHandler> {
    public final Provider<Context> context;
    public final Provider<LoginStartRouter> loginStartRouter;

    public AccountRecoveryDeepLinkHandler_Factory(Provider<Context> context, Provider<LoginStartRouter> loginStartRouter) {
        this.context = context;
        this.loginStartRouter = loginStartRouter;
    }

    @Override public AccountRecoveryDeepLinkHandler get() {
        return newInstance(context.get(), loginStartRouter.get());
    }

    public static AccountRecoveryDeepLinkHandler_Factory create(Provider<Context> context, Provider<LoginStartRouter> loginStartRouter) {
        return new AccountRecoveryDeepLinkHandler_Factory(context, loginStartRouter);
    }

    /**
     * Usable without providers when both values are already at hand; the Context must come first
     * to match the constructor.
     */
    public static AccountRecoveryDeepLinkHandler newInstance(Context context, LoginStartRouter loginStartRouter) {
        return new AccountRecoveryDeepLinkHandler(context, loginStartRouter);
    }
}
