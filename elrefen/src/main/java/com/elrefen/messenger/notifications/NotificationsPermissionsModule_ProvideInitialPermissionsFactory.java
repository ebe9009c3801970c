/*
 * Supplies the Set of InitialPermissionData built by
 * NotificationsPermissionsModule.provideInitialPermissions. It needs no providers because the
 * module method takes no arguments. Each get call invokes the module method again rather than
 * reusing an earlier set.
 */
package com.elrefen.messenger.notifications;

import dagger.internal.Factory;

import com.elrefen.messenger.permissions.domain.InitialPermissionData;

import dagger.internal.Preconditions;

import java.util.Set;

public final class NotificationsPermissionsModule_ProvideInitialPermissionsFactory implements Factory<Set<InitialPermissionData>> {
    public final NotificationsPermissionsModule module;

    public NotificationsPermissionsModule_ProvideInitialPermissionsFactory(NotificationsPermissionsModule notificationsPermissionsModule) {
        this.module = notificationsPermissionsModule;
    }

    @Override
    public Set<InitialPermissionData> get() {
        return provideInitialPermissions(this.module);
    }

    public static NotificationsPermissionsModule_ProvideInitialPermissionsFactory create(NotificationsPermissionsModule notificationsPermissionsModule) {
        return new NotificationsPermissionsModule_ProvideInitialPermissionsFactory(notificationsPermissionsModule);
    }

    public static Set<InitialPermissionData> provideInitialPermissions(NotificationsPermissionsModule notificationsPermissionsModule) {
        // A null set from the module causes NullPointerException here, while an empty set is
        // returned as is.
        return Preconditions.checkNotNullFromProvides(notificationsPermissionsModule.provideInitialPermissions());
    }
}
