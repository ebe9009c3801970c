package com.elrefen.core.adapter.medallia

import com.elrefen.appconsents.AppConsentsManager
import com.elrefen.appconsents.ConsentDependantFeature
import com.elrefen.medallia.adapter.IsFeatureConsentGranted
import com.elrefen.medallia.adapter.IsFeatureEnabled
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import kotlinx.coroutines.flow.Flow

/** Medallia runs unless the developer tweak switches it off. */
class IsFeatureEnabledAdapter(private val tweakRepository: TweakRepository) : IsFeatureEnabled {
    override fun invoke(): Boolean = tweakRepository.getBoolean(TweakId.IS_MEDALLIA_ENABLED).orElse(true) != false
}

/** The user's stored answer for Medallia on the consent screen. */
class IsFeatureConsentGrantedAdapter(private val appConsentsManager: AppConsentsManager) : IsFeatureConsentGranted {
    override fun invoke(): Flow<Boolean?> = appConsentsManager.isFeatureConsentGranted(ConsentDependantFeature.MEDALLIA)
}
