package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetStage
import com.elrefen.messenger.BuildConfig
import javax.inject.Inject

/** The stage of the app's server events: the backend environment the build talks to. */
class GetStageAdapter @Inject constructor() : GetStage {
    override fun invoke(): String = BuildConfig.novumEnvironment.name.lowercase()
}
