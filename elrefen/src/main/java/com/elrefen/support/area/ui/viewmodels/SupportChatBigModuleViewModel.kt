/*
 * Carries the title, subtitle, button label and chat action for a module; the base class's second
 * argument is always false.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.SupportChatActionType

data class SupportChatBigModuleViewModel(

    val title: String,
    val subtitle: String,
    val button: String,
    val action: SupportChatActionType,
    override val trackingContext: SupportAreaTrackingContext
) :
    SupportAreaModuleViewModel(trackingContext, false)
