/*
 * Computes the same NotificationsSettings as the streaming use case, but blocks and returns the
 * result directly. Where that stream would complete empty or fail, this returns null. It reads the
 * COMMS user setting and treats a missing allow flag as false. It then looks up the CommsSetting
 * only for the kinds that are allowed and uses each one's default to set the checked state.
 */
package com.elrefen.messenger.mvno.usecase

import com.elrefen.commons.toNullableValue
import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.settings.domain.NotificationSetting
import com.elrefen.messenger.settings.domain.NotificationsSettings
import com.elrefen.messenger.settings.domain.SettingType
import com.elrefen.usersettings.data.UserSettingsRepository

class GetNotificationsSettingsSync(
    private val userSettingsRepository: UserSettingsRepository,
    private val commsSettingRepository: CommsSettingRepository
) {

    operator fun invoke(): NotificationsSettings? {
        // Without a stored COMMS setting there is nothing to show, so the result is null.
        val commsSetting = userSettingsRepository.getSettingFromKey(SettingType.COMMS.key)
            .toNullableValue() ?: return null

        val marketingCommsAllowed = commsSetting.params.marketingCommsStatus ?: false
        val serviceCommsAllowed = commsSetting.params.serviceCommsStatus ?: false

        return if (marketingCommsAllowed && serviceCommsAllowed) {
            val marketingCommsInfoUrl = commsSetting.params.marketingCommsInfoUrl

            val marketingSetting = commsSettingRepository.commsSettingSync(
                "marketingComms"
            ).toNullableValue()
            val serviceSetting = commsSettingRepository.commsSettingSync("serviceComms")
                .toNullableValue()

            // Both lookups must succeed. If either one is missing, the whole result is null, not a
            // partial result holding only the kind that was found.
            if (marketingSetting != null && serviceSetting != null) {
                NotificationsSettings(
                    service = NotificationSetting.Service(
                        isChecked = serviceSetting.canReceiveCommsByDefault()
                    ),
                    marketing = NotificationSetting.Marketing(
                        isChecked = marketingSetting.canReceiveCommsByDefault(),
                        infoUrl = marketingCommsInfoUrl
                    )
                )
            } else {
                null
            }
        } else if (marketingCommsAllowed) {
            val marketingCommsInfoUrl = commsSetting.params.marketingCommsInfoUrl
            // A missing marketing setting also leads to null here.
            commsSettingRepository.commsSettingSync("marketingComms")
                .map {
                    NotificationsSettings(
                        marketing = NotificationSetting.Marketing(it.canReceiveCommsByDefault(), marketingCommsInfoUrl)
                    )
                }.toNullableValue()
        } else if (serviceCommsAllowed) {
            // This mirrors the marketing-only branch: a missing service setting yields null.
            commsSettingRepository.commsSettingSync("serviceComms")
                .map {
                    NotificationsSettings(service = NotificationSetting.Service(it.canReceiveCommsByDefault()))
                }.toNullableValue()
        } else {
            // Neither kind is allowed, so there are no settings to show.
            null
        }
    }
}
