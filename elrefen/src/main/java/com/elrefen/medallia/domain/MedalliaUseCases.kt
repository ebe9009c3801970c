package com.elrefen.medallia.domain

import com.elrefen.medallia.data.CustomParameterData
import com.elrefen.medallia.data.MedalliaConfigRepository

/** Loads the config, from storage while it has not expired, else from the backend; true if there is one. */
open class LoadMedalliaConfig(private val repository: MedalliaConfigRepository) {
    open suspend operator fun invoke(): Boolean = repository.load()
}

open class ClearMedalliaConfig(private val repository: MedalliaConfigRepository) {
    open operator fun invoke() = repository.clear()
}

/** The custom parameters the config maps the tracked screen or event to; none if it maps nothing. */
open class GetCustomParametersForTrackingInfo(private val repository: MedalliaConfigRepository) {
    open operator fun invoke(trackingInfo: ReceivedTrackingInfo): List<CustomParameterData> =
        repository.getCustomParams(trackingInfo).orEmpty()
}

open class GetUserId(private val repository: MedalliaConfigRepository) {
    open operator fun invoke(): String? = repository.userId
}

open class IsMedalliaEnabled(
    private val repository: MedalliaConfigRepository,
    private val featureEnabled: com.elrefen.medallia.adapter.IsFeatureEnabled
) {
    open operator fun invoke(): Boolean = featureEnabled() && repository.isEnabled
}

/** True from the start of a cool-down until its duration has passed. */
open class IsInCoolDownPeriod(
    private val repository: MedalliaConfigRepository,
    private val coolDownPeriodDuration: GetCoolDownPeriodDuration
) {
    open operator fun invoke(): Boolean {
        val start = repository.coolDownPeriodStartMillis
        return start != 0L && System.currentTimeMillis() < start + coolDownPeriodDuration()
    }
}

open class SetCoolDownPeriodStart(private val repository: MedalliaConfigRepository) {
    open operator fun invoke() {
        repository.coolDownPeriodStartMillis = System.currentTimeMillis()
    }
}
