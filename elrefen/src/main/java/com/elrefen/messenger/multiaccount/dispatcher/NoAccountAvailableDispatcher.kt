package com.elrefen.messenger.multiaccount.dispatcher

import com.elrefen.core.dispatcher.dispatcher.UpdateDispatcher
import com.elrefen.statistics.analytics.LogoutReason

/** Tells the screens in front that the last account is gone, with the reason. */
class NoAccountAvailableDispatcher : UpdateDispatcher<LogoutReason>()
