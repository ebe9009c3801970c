/*
 * Builds a DeferDeepLink around a DeferredDeepLinkingBusinessLogic taken from a stored provider;
 * get() resolves the provider on every call and passes the result to newInstance, while create and
 * newInstance are static routes to the factory and to the object.
 */
package com.elrefen.messenger.deeplinking.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeferDeepLink_Factory implements Factory<DeferDeepLink> {
    public final Provider<DeferredDeepLinkingBusinessLogic> logic;

    public DeferDeepLink_Factory(Provider<DeferredDeepLinkingBusinessLogic> logic) {
        this.logic = logic;
    }

    @Override public DeferDeepLink get() {
        return newInstance(logic.get());
    }

    public static DeferDeepLink_Factory create(Provider<DeferredDeepLinkingBusinessLogic> logic) {
        return new DeferDeepLink_Factory(logic);
    }

    public static DeferDeepLink newInstance(DeferredDeepLinkingBusinessLogic logic) {
        return new DeferDeepLink(logic);
    }
}
