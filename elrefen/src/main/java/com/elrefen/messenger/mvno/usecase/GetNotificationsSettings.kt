/*
 * Streams the notification settings a user can toggle, based on which kinds of comms the stored
 * COMMS user setting allows. commsSettingsSource uses the two allow flags to pick one of three
 * builders. Each builder reads the CommsSetting for its kind to get the default checked state.
 * invoke wraps the result in a deferred stream that runs on the IO scheduler.
 */
package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.mvno.domain.model.CommsSetting
import com.elrefen.messenger.mvno.domain.repository.ioc.CommsSettingRepository
import com.elrefen.messenger.settings.domain.NotificationSetting
import com.elrefen.messenger.settings.domain.NotificationsSettings
import com.elrefen.messenger.settings.domain.SettingType
import com.elrefen.usersettings.data.UserSettingsRepository
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class GetNotificationsSettings(
    private val commsSettingRepository: CommsSettingRepository,
    private val userSettingsRepository: UserSettingsRepository
) {

    private fun commsSettingsSource(): Observable<NotificationsSettings> = userSettingsRepository.getSettingFromKey(
        SettingType.COMMS.key
    ).map { commsSetting ->
        val marketingCommsAllowed = commsSetting.params.marketingCommsStatus ?: false
        val serviceCommsAllowed = commsSetting.params.serviceCommsStatus ?: false
        // If both kinds are allowed the result has both entries, and if one is allowed it has only
        // that entry. If neither is allowed the stream completes without emitting any value.
        when {
            marketingCommsAllowed && serviceCommsAllowed ->
                marketingAndServiceNotificationsSettings(commsSetting.params.marketingCommsInfoUrl)
            marketingCommsAllowed ->
                marketingNotificationsSettings(commsSetting.params.marketingCommsInfoUrl)
            serviceCommsAllowed -> serviceNotificationsSettings()
            else -> Observable.empty<NotificationsSettings>()
        }
    }.orElse(Observable.error<NotificationsSettings>(IllegalArgumentException()))!!

    private fun marketingAndServiceNotificationsSettings(infoUrl: String?): Observable<NotificationsSettings> =
        Observable.zip(
            commsSettingRepository.commsSetting("marketingComms"),
            commsSettingRepository.commsSetting("serviceComms"),
            BiFunction { marketingSetting: CommsSetting, serviceSetting: CommsSetting ->
                NotificationsSettings(
                    service = NotificationSetting.Service(
                        isChecked = serviceSetting.canReceiveCommsByDefault()
                    ),
                    marketing = NotificationSetting.Marketing(
                        isChecked = marketingSetting.canReceiveCommsByDefault(),
                        infoUrl = infoUrl
                    )
                )
            }
        )

    private fun marketingNotificationsSettings(infoUrl: String?): Observable<NotificationsSettings> =
        commsSettingRepository.commsSetting("marketingComms").map {
            NotificationsSettings(marketing = NotificationSetting.Marketing(it.canReceiveCommsByDefault(), infoUrl))
        }

    private fun serviceNotificationsSettings(): Observable<NotificationsSettings> =
        commsSettingRepository.commsSetting("serviceComms").map {
            NotificationsSettings(service = NotificationSetting.Service(it.canReceiveCommsByDefault()))
        }

    operator fun invoke(): Observable<NotificationsSettings> =
        Observable.defer {
            commsSettingsSource()
        }
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
}
