package com.elrefen.messenger.appupdate

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.appupdate.network.ApiClientAppUpdateApiClient
import com.elrefen.appupdate.network.AppUpdateApiClient
import com.elrefen.messenger.util.AppUtils

/** Binds the app update parts; its other provide methods are in its factories. */
open class AppUpdateModule {
    open fun provideAppUpdateApiClient(apiClient: ApiClient, appUtils: AppUtils): AppUpdateApiClient =
        ApiClientAppUpdateApiClient(apiClient)
}
