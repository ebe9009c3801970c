/*
 * Stores the assistant settings in shared preferences and rebuilds them with fallbacks. A missing
 * enabled flag becomes false and a missing tab flag true, the same defaults as ApiAssistantConfig.
 * A missing country becomes "DE", and a missing interface language the current locale's language
 * tag. Fallback values are not written back; only save persists them.
 */
package com.elrefen.assistant.config

import OKL.AssistantConfigKeys
import com.elrefen.CurrentLocale
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage

class AssistantConfigKeyValueStorage(private val keyValueStorage: SharedPreferencesKeyValueStorage,
                                              private val currentLocale: CurrentLocale) {

    fun retrieve(): AssistantConfig {
        return AssistantConfig()
            .setEnabled(keyValueStorage.getBoolean(AssistantConfigKeys.ENABLED, false))
            .setShouldShowTab(keyValueStorage.getBoolean(AssistantConfigKeys.SHOULD_SHOW_TAB, true))
            .setCountry(keyValueStorage.getString(AssistantConfigKeys.COUNTRY) ?: "DE")
            .setInterfaceLanguage(keyValueStorage.getString(AssistantConfigKeys.INTERFACE_LANGUAGE) ?: currentLocale.get().toLanguageTag())
    }

    /**
     * All four keys are written in a single edit.
     */
    fun save(assistantConfig: AssistantConfig) {
        keyValueStorage
            .edit()
            .putBoolean(AssistantConfigKeys.ENABLED, assistantConfig.isEnabled)
            .putBoolean(AssistantConfigKeys.SHOULD_SHOW_TAB, assistantConfig.shouldShowTab())
            .putString(AssistantConfigKeys.COUNTRY, assistantConfig.country)
            .putString(AssistantConfigKeys.INTERFACE_LANGUAGE, assistantConfig.interfaceLanguage)
            .apply()
    }
}
