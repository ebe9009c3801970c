/*
 * Supplies the list of external in-app message data sources; in this module that list holds only
 * the initial-permissions data source.
 */
package com.elrefen.messenger.inappmessages

import com.elrefen.core.adapter.permissions.InitialPermissionsInAppDataSource
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource

class InAppMessagesExternalDataSourceModule {

    fun providesExternalInAppMessageDataSources(
        initialPermissionsInAppDataSource: InitialPermissionsInAppDataSource
    ) = listOf<ExternalInAppMessageDataSource>(
        initialPermissionsInAppDataSource
    )
}
