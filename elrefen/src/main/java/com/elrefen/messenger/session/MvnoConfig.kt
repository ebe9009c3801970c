/*
 * Holds session configuration that Moshi's generated adapter parses from JSON. It covers service
 * URLs, carrier network codes, customer and subscription flags, navigation-mode settings, and
 * domain settings. The fields are public @JvmField properties, so Java callers read and write them
 * directly.
 */
package com.elrefen.messenger.session

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi's codegen create the adapter for this class at build time,
 * instead of using reflection.
 */
@JsonClass(generateAdapter = true)
class MvnoConfig {
    @Json(name = "digitalVoiceUrl")
    @JvmField
    var digitalVoiceUrl: String? = null

    @Json(name = "mgmPageUrl")
    @JvmField
    var mgmPageUrl: String? = null

    @Json(name = "refreshUrl")
    @JvmField
    var refreshUrl: String? = null

    @Json(name = "accountHistoryUrl")
    @JvmField
    var accountHistoryUrl: String? = null

    @Json(name = "appRatingFormUrl")
    @JvmField
    var appRatingFormUrl: String? = null

    /**
     * Read from the JSON key carrierNetworkCodes, which differs from the property name; stays null
     * unless that key supplies a value.
     */
    @Json(name = "carrierNetworkCodes")
    @JvmField
    var carrierCodes: Set<String>? = null

    @Json(name = "isCustomer")
    @JvmField
    var isCustomer = false

    @Json(name = "hasMultiSubscription")
    @JvmField
    var hasMultiSubscription = false

    @Json(name = "primarySubscriptionMsisdn")
    @JvmField
    var primarySubscriptionMsisdn: String? = null

    @Json(name = "navigationModes")
    @JvmField
    var navigationModesConfigDTO: NavigationModesConfigDTO? = null

    @Json(name = "externalRenewSessionUrl")
    @JvmField
    var externalRenewSessionUrl: String? = null

    @Json(name = "loadUnknownDomainsExternally")
    @JvmField
    var loadUnknownDomainsExternally = false

    /**
     * Starts as an empty list rather than null, unlike the nullable fields above.
     */
    @Json(name = "allowedDomains")
    @JvmField
    var allowedDomains: List<String> = emptyList()

    /**
     * Function-style accessor that returns the same value as the field of the same name.
     */
    fun loadUnknownDomainsExternally(): Boolean = loadUnknownDomainsExternally
}
