package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetNotAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.messenger.BuildConfig
import javax.inject.Inject

/** The config tags the build listens to with or without a user: none. */
class GetNotAuthenticatedMonitoredConfigTagsAdapter @Inject constructor() : GetNotAuthenticatedMonitoredConfigTags {
    override fun invoke(): List<MonitoredConfigTag> = BuildConfig.emptyMonitoredConfigTags.toList()
}
