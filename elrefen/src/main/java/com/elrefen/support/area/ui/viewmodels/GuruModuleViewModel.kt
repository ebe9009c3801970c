/*
 * Carries the Guru module's URL, header-overlay flag and tracking context, passing false for
 * emphasis.
 */
package com.elrefen.support.area.ui.viewmodels

data class GuruModuleViewModel(
    val url: String,
    val shouldOverlayHeader: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
