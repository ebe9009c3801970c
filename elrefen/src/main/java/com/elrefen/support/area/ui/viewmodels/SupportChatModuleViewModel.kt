/*
 * Describes a chat module whose emphasized value is passed straight through to the base class, not
 * fixed as in the sibling modules.
 */
package com.elrefen.support.area.ui.viewmodels

import com.elrefen.support.area.domain.SupportChatActionType

data class SupportChatModuleViewModel(

    val title: String,
    val subtitle: String,
    val action: SupportChatActionType,
    val shouldOverlayHeader: Boolean,
    override val emphasized: Boolean,
    override val trackingContext: SupportAreaTrackingContext
) :
    SupportAreaModuleViewModel(trackingContext, emphasized)
