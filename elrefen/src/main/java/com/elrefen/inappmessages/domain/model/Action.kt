package com.elrefen.inappmessages.domain.model

/**
 * Sealed root of the actions a call to action can carry; IntentAction is one subclass.
 */
sealed class Action
