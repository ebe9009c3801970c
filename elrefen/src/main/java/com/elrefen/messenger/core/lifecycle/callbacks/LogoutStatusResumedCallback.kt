package com.elrefen.messenger.core.lifecycle.callbacks

import com.elrefen.commons.ui.behaviour.LogoutListener

/** The screen in front, told when a logout starts and when the login after it completes. */
class LogoutStatusResumedCallback(private val listener: LogoutListener) : LogoutListener by listener
