/*
 * Wraps a single url; the base class's second argument is fixed at false.
 */
package com.elrefen.support.area.ui.viewmodels

data class WhatsappModuleViewModel(
    val url: String,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
