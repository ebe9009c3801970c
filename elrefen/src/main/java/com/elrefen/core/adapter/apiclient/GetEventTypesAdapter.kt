package com.elrefen.core.adapter.apiclient

import com.elrefen.apiclient.core.highway.adapter.GetEventTypes
import com.elrefen.messenger.notifications.PushNotificationSelector
import javax.inject.Inject

/** The server events the app takes on its highway: those a logged-in device subscribes to by push. */
class GetEventTypesAdapter @Inject constructor(
    private val selector: PushNotificationSelector
) : GetEventTypes {
    override fun invoke(): List<String> = selector.select()
}
