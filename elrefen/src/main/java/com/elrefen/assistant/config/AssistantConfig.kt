package com.elrefen.assistant.config


/** The assistant's settings: whether it is on, whether its tab shows, its country and language. */
class AssistantConfig {
    var isEnabled: Boolean = false
        private set
    private var showTab: Boolean = true
    var country: String = "DE"
        private set
    var interfaceLanguage: String = ""
        private set

    fun setEnabled(enabled: Boolean) = apply { isEnabled = enabled }
    fun setShouldShowTab(shouldShowTab: Boolean) = apply { showTab = shouldShowTab }
    fun setCountry(country: String) = apply { this.country = country }
    fun setInterfaceLanguage(interfaceLanguage: String) = apply { this.interfaceLanguage = interfaceLanguage }
    fun shouldShowTab(): Boolean = showTab
}

/** Keeps the assistant's settings. */
open class AssistantConfigRepository(private val storage: AssistantConfigKeyValueStorage) {
    open fun get(): AssistantConfig = storage.retrieve()
    open fun save(config: AssistantConfig) = storage.save(config)
}

/** The assistant's settings as they are now. */
open class GetAssistantConfig(private val repository: AssistantConfigRepository) {
    open fun execute(): AssistantConfig = repository.get()
}

/** The build's switch for the assistant. */
open class AssistantFlags {
    open val isAssistantEnabled: Boolean = true
}
