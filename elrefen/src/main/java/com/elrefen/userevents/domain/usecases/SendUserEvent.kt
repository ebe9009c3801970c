package com.elrefen.userevents.domain.usecases

import com.elrefen.userevents.data.UserEventRepository
import com.elrefen.userevents.domain.UserEvents

class SendUserEvent(private val repository: UserEventRepository) {
    operator fun invoke(event: UserEvents) = repository.sendUserEvent(event)

    /** A raw event name, as a setting gives it. */
    operator fun invoke(event: String) = repository.sendUserEvent(event)
}
