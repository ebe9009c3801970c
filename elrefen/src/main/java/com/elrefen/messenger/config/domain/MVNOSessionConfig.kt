/*
 * Holds per-session MVNO settings such as dashboard sections, service URLs, carrier codes,
 * subscription details and domain-loading flags, each with a default so an empty config can be
 * built.
 */
package com.elrefen.messenger.config.domain

import com.elrefen.phone.Phone
import com.elrefen.web.domain.WebNavigationModes
import com.elrefen.web.domain.WebNavigationModesPatterns

data class MVNOSessionConfig(

    var dashboardSections: List<DashboardSection> = emptyList(),
    var vozDigitalURL: String? = null,
    var mgmURL: String? = null,
    var helpURL: String? = null,
    var refreshUrl: String? = null,
    val accountHistoryUrl: String? = null,
    val appRatingFormUrl: String? = null,
    var mvnoCarrierCodes: Set<String> = emptySet(),
    var isMultiSubscriptionEnabled: Boolean = false,
    var primarySubscriptionMSISDN: String? = null,
    var isCustomer: Boolean = false,
    val mvnoPhone: Phone? = null,
    var phonesFormattingRegionCode: String? = null,
    var webNavigationModes: WebNavigationModes = WebNavigationModes(WebNavigationModesPatterns()),
    var externalRenewSessionUrl: String? = null,
    var allowedDomains: Set<String> = emptySet(),
    var loadUnknownDomainsExternally: Boolean = false
) {
  /**
   * copy() is shallow, so the clone shares the same list, set, Phone and WebNavigationModes
   * references, and only reassigning a field keeps the two independent.
   */
  fun clone(): MVNOSessionConfig {
    return this.copy()
  }
}
