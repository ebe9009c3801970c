package com.elrefen.usersettings.domain

import com.elrefen.usersettings.data.UserSettingsRepository
import io.reactivex.Single

/** The rows of the user's settings root, as the backend (or the stored copy) gives them; none when there is no root. */
open class GetUserSettings(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(): Single<List<Setting>> = Single.create { emitter ->
        userSettingsRepository.getUserSettings().done { settings ->
            val root = settings.orElse(null)?.root
            if (root == null) {
                emitter.onSuccess(emptyList())
            } else {
                userSettingsRepository.getSettingsListFromSettingKey(root).done { emitter.onSuccess(it) }.fail { emitter.onError(it) }
            }
        }.fail { emitter.onError(it) }
    }
}

/** The rows of one group of the user's settings. */
open class GetUserSettingsFromKey(private val userSettingsRepository: UserSettingsRepository) {
    open operator fun invoke(settingKey: String): Single<List<Setting>> = Single.create { emitter ->
        userSettingsRepository.getSettingsListFromSettingKey(settingKey).done { emitter.onSuccess(it) }.fail { emitter.onError(it) }
    }
}
