package com.elrefen.messenger.settings.usecase

import com.elrefen.messenger.settings.data.OwnProfileRepository

/** The avatar tooltip is offered while the feature is on and the user has no avatar and has not closed it. */
open class ShouldDisplayAvatarTooltip(private val ownProfileRepository: OwnProfileRepository) {
    open operator fun invoke(): Boolean = ProfileAvatarTooltipFeature.isEnabled && ownProfileRepository.shouldDisplayAvatarTooltip()
}

open class MarkAvatarTooltipAsShown(private val ownProfileRepository: OwnProfileRepository) {
    open operator fun invoke() = ownProfileRepository.markAvatarTooltipAsShown()
}

open class MarkAvatarTooltipAsNotShown(private val ownProfileRepository: OwnProfileRepository) {
    open operator fun invoke() = ownProfileRepository.markAvatarTooltipAsNotShown()
}
