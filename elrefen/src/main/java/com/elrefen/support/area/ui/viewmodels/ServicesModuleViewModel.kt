/*
 * Holds a services module (optional title plus service entries), rendered unemphasized, whose
 * non-null tracking context is also handed to the base.
 */
package com.elrefen.support.area.ui.viewmodels

/**
 * Overriding trackingContext with a non-null type means callers of this module never need a null
 * check for it.
 */
data class ServicesModuleViewModel(
    val title: String?,
    val items: List<SupportServiceViewModel>,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(
    emphasized = false,
    context = trackingContext
)
