/*
 * Immutable holder of one registration flag.
 */
package com.elrefen.messenger.notifications.fcm.config.domain;

public class FCMConfig implements Cloneable{

    public final boolean registered;

    public FCMConfig(boolean registered) {
        this.registered = registered;
    }

    @Override
    public FCMConfig clone() {
        return new FCMConfig(registered);
    }

    public boolean isRegistered() {
        return registered;
    }

}
