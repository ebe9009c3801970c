/*
 * Either a received SMS carrying its body text or an event carrying nothing.
 */
package com.elrefen.messenger.global.novum.domain

sealed class SmsEvent {
    data class SmsReceivedEvent(val body: String) : SmsEvent()
    object EmptyEvent : SmsEvent()
}
