package com.elrefen.web.bridge

import com.squareup.moshi.Json

/** Tells the page which of the icons it put in the navigation bar was tapped. */
class OnNavigationBarIconClickedSender(
    private val webMessageSender: WebMessageSender,
    private val messageIdProvider: MessageIdProvider,
) {
    fun sendMessage(iconId: String) = webMessageSender.sendMessage(
        Message(
            type = MessageType.NAVIGATION_BAR_ICON_CLICKED.methodId,
            id = messageIdProvider.get().toString(),
            payload = NavigationBarIconClickedDTO(iconId)
        )
    )
}

data class NavigationBarIconClickedDTO(@Json(name = "id") val id: String)
