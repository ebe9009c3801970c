/*
 * Groups child modules under an optional title, nesting them inside one module whose emphasis is
 * false.
 */
package com.elrefen.support.area.ui.viewmodels

data class SectionModuleViewModel(
    val title: String?,
    val modules: List<SupportAreaModuleViewModel>,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
