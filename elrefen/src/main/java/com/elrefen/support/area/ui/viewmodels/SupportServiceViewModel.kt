/*
 * Describes one service entry with an optional url; it extends no module base class.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.SupportServiceType

data class SupportServiceViewModel(

    val title: String,
    val type: SupportServiceType,
    val url: String?,
    val trackingContext: SupportAreaTrackingContext
)
