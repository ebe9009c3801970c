package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetAuthenticatedMonitoredConfigTags
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.messenger.BuildConfig
import javax.inject.Inject

/** The config tags the build listens to while a user is signed in. */
class GetAuthenticatedMonitoredConfigTagsAdapter @Inject constructor() : GetAuthenticatedMonitoredConfigTags {
    override fun invoke(): List<MonitoredConfigTag> = BuildConfig.monitoredConfigTags.toList()
}
