package com.usercentrics.sdk.models.settings

/** A service as a consent layer lists it, under its category. */
internal data class LegacyService(
    val templateId: String,
    val name: String,
    val categorySlug: String,
    val isEssential: Boolean,
    val legalBasis: String,
)
