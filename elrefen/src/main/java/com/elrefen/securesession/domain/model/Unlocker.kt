package com.elrefen.securesession.domain.model

/** What the user unlocks with. */
interface Unlocker

/** A typed PIN. */
class PinUnlocker(val pin: String?) : Unlocker
