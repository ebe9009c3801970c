/*
 * Holds a highlight module's title, subtitle, icon, URL and display flags.
 */
package com.elrefen.support.area.ui.viewmodels

data class HighlightModuleViewModel(
    val title: String,
    val subtitle: String,
    val icon: String,
    val url: String,
    val shouldOverlayHeader: Boolean,
    val inverse: Boolean,
    override val emphasized: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) : SupportAreaModuleViewModel(trackingContext, emphasized) {

    companion object
}
