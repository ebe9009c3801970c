package com.elrefen.apiclient.core.highway.capabilities

/**
 * Enumerates config tags that can be monitored, each paired with the exact key string used for it,
 * written in mixed snake_case and camelCase.
 */
enum class MonitoredConfigTag(val tagKey: String) {
    SALESFORCE_SAMPLING_RATE("salesforce_sampling_rate"),
    PALITAGEM_EVENTS_BATCH_SIZE("palitagem_events_batch_size"),
    CONSENTS_GATHERING("consentsGatheringUrl"),
    LIVE_PERSON_CONFIG("live_person_sdk"),
    NEW_DIGITAL_HUB_EXPERIENCE_CONFIG("digitalHubExperienceConfig"),
    ADOBE_STATISTICS_CONFIG("adobeStatisticsConfig")
}
