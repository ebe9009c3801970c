/*
 * Provides the push framework and the push API client. CustomFcmConfig.isEnabled picks
 * DefaultPushExternalFramework when true and PushExternalFrameworkForTests when false.
 */
package com.elrefen.messenger.notifications.fcm.ioc

import com.elrefen.messenger.config.CustomFcmConfig
import com.elrefen.messenger.notifications.fcm.DefaultPushExternalFramework
import com.elrefen.messenger.notifications.fcm.PushExternalFramework
import com.elrefen.messenger.notifications.fcm.PushExternalFrameworkForTests
import com.elrefen.messenger.notifications.fcm.network.PushApiClient

open class FcmModule {
    @JvmName("providePushExternalFramework\$app_blauDERelease")
    internal fun providePushExternalFramework(
            defaultPushExternalFramework: DefaultPushExternalFramework,
            pushExternalFrameworkForTests: PushExternalFrameworkForTests,
    ): PushExternalFramework = when (CustomFcmConfig.isEnabled) {
        // The flag is read on every call, so the choice follows its value at the moment the
        // provider runs.
        true -> defaultPushExternalFramework
        false -> pushExternalFrameworkForTests
    }

    /**
     * Open, so a subclass may supply another PushApiClient; by default the injected implementation
     * is returned as is.
     */
    open fun providePushApiClient(impl: PushApiClientImpl): PushApiClient = impl
}
