package com.usercentrics.sdk.v2.settings.data

/** The consent settings: the categories the services are grouped in. */
internal data class UsercentricsSettings(val categories: List<UsercentricsCategory>?)

internal data class UsercentricsCategory(
    val categorySlug: String,
    val label: String?,
    val description: String?,
    val isEssential: Boolean,
)

/** A service that the settings declare, under its category's slug and the key of its legal basis. */
internal data class UsercentricsService(
    val templateId: String,
    val name: String,
    val categorySlug: String?,
    val legalBasis: String?,
)
