/*
 * Pairs an app event payload with an optional uuid, which AppEventsDispatcher uses to skip
 * repeated events.
 */
package com.elrefen.messenger.appevent

data class AppEventMessage constructor(val messageDTO: MessageDTO, val uuid: String?)
