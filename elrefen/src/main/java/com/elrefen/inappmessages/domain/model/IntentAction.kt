/*
 * Action variant that carries one IntentTypes value.
 */
package com.elrefen.inappmessages.domain.model

data class IntentAction(val intentType: IntentTypes) : Action()
