package com.elrefen.messenger.config

/** The build's switch that lets UI tests track the resumed screens; off in this build. */
object ActivitiesTrackingConfig {
    fun isEnabled(): Boolean = false
}
