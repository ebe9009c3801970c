/*
 * Wraps the list of support topics shown in a main-topics module, passing false for emphasis.
 */
package com.elrefen.support.area.ui.viewmodels

data class MainTopicsModuleViewModel(
    val topics: List<SupportTopicViewModel>,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, false)
