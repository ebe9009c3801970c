package com.elrefen.apiclient.core.highway.adapter

/** Whether the user sees the new digital hub experience. */
fun interface IsNewDigitalHubExperienceEnabled {
    fun get(): Boolean
}
