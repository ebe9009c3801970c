/*
 * Thin repository over the preferences storage of the subscription features config. get reads and
 * save writes on every call, with no in-memory copy between them.
 */
package com.elrefen.messenger.config.repository

import com.elrefen.messenger.config.domain.UserSubscriptionFeaturesConfig
import com.elrefen.messenger.config.storage.SharedPreferencesUserSubscriptionFeaturesConfigStorage

class UserSubscriptionFeaturesConfigRepository(
    private val sharedPreferencesStorage: SharedPreferencesUserSubscriptionFeaturesConfigStorage
) {
    fun get(): UserSubscriptionFeaturesConfig = sharedPreferencesStorage.retrieve()

    fun save(config: UserSubscriptionFeaturesConfig) = sharedPreferencesStorage.save(config)
}
