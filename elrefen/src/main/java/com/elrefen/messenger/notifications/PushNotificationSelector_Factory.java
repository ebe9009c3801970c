/*
 * Makes PushNotificationSelector objects, which need no dependencies. create returns one shared
 * factory from the holder, while get and newInstance build a new selector each time.
 */
package com.elrefen.messenger.notifications;

import dagger.internal.Factory;

public final class PushNotificationSelector_Factory implements Factory<PushNotificationSelector> {
    @Override
    public PushNotificationSelector get() {
        // Delegates to newInstance, so even the shared factory yields a distinct selector per
        // call.
        return newInstance();
    }

    public static PushNotificationSelector_Factory create() {
        return PushNotificationSelectorHolder.INSTANCE;
    }

    public static PushNotificationSelector newInstance() {
        return new PushNotificationSelector();
    }

    // Holds the single shared factory instance, created on first access.
    public static final class PushNotificationSelectorHolder {
        public static final PushNotificationSelector_Factory INSTANCE = new PushNotificationSelector_Factory();
    }
}
