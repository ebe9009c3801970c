/*
 * Builds DeferredDeepLinkingBusinessLogic objects, which need no dependencies, so get() just
 * constructs a new one on each call.
 */
package com.elrefen.messenger.deeplinking.domain;

import dagger.internal.Factory;

public final class DeferredDeepLinkingBusinessLogic_Factory implements Factory<DeferredDeepLinkingBusinessLogic> {
    @Override public DeferredDeepLinkingBusinessLogic get() {
        return newInstance();
    }

    public static DeferredDeepLinkingBusinessLogic_Factory create() {
        return InstanceHolder.instance;
    }

    public static DeferredDeepLinkingBusinessLogic newInstance() {
        return new DeferredDeepLinkingBusinessLogic();
    }

    /**
     * The holder class delays creating the shared factory until create() first touches it; JVM
     * class initialization then runs that creation exactly once, even under concurrent calls.
     */
    public static final class InstanceHolder {
        public static final DeferredDeepLinkingBusinessLogic_Factory instance = new DeferredDeepLinkingBusinessLogic_Factory();
    }
}
