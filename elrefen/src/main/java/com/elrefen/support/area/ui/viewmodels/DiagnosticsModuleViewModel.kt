/*
 * Carries a diagnostics module's URL and tracking context, passing false for emphasis.
 */
package com.elrefen.support.area.ui.viewmodels

data class DiagnosticsModuleViewModel(
    val url: String,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
