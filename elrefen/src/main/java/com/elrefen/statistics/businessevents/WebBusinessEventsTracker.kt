/*
 * Reports supervised web view interactions as authenticated webview_interactions.supervised_web
 * events at version 1, which differ only in their status value and extra parameters.
 */
package com.elrefen.statistics.businessevents

open class WebBusinessEventsTracker(private val businessEventsTracker: BusinessEventsTracker) {

  open fun trackLocalError(extraParameters: Map<String, String>, statusMessage : String?) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["status"] = "LocalError"
    // Extras are added after status, so an extra "status" key replaces it.
    params.putAll(extraParameters)
    // Set after the extras, so it overrides any statusMessage they carry, and a null message adds
    // nothing.
    statusMessage?.let { params["statusMessage"] = it }
    val event = BusinessEvent("webview_interactions.supervised_web", 1, params)
    // The returned promise is ignored, so send failures are not reported to the caller.
    businessEventsTracker.trackAuthenticated(event)
  }

  open fun trackBackNavigation(extraParameters: Map<String, String>) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["status"] = "BackNavigation"
    params.putAll(extraParameters)
    val backNavigationEvent = BusinessEvent("webview_interactions.supervised_web", 1, params)
    businessEventsTracker.trackAuthenticated(backNavigationEvent)
  }

  open fun trackConsentPageRequested(extraParameters: Map<String, String>) {
    val params: MutableMap<String, Any> = mutableMapOf()
    params["status"] = "ConsentPageRequested"
    params.putAll(extraParameters)
    val accountSupervisionAcceptedEvent =
      BusinessEvent("webview_interactions.supervised_web", 1, params)
    businessEventsTracker.trackAuthenticated(accountSupervisionAcceptedEvent)
  }
}
