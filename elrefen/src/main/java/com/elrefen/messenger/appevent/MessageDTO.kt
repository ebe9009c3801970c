package com.elrefen.messenger.appevent

/** The payload of an app event, from push or the highway socket; each event type is a subclass. */
abstract class MessageDTO
