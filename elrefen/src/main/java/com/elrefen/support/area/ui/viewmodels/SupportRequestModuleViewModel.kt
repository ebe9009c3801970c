/*
 * Holds the open and unread-update counts for a module; the base class's second argument is false.
 */
package com.elrefen.support.area.ui.viewmodels

data class SupportRequestModuleViewModel(

    val openCount: Int,
    val unreadUpdatesCount: Int,
    override val trackingContext: SupportAreaTrackingContext
) :
    SupportAreaModuleViewModel(trackingContext, false)
