package com.elrefen.inappmessages.lib

import com.elrefen.deferred.Promise

/** What the stored JSON holds for an action, image or module of a type the app doesn't know. */
object FallbackAction : ActionDO("unknown")

object FallbackImageDO : ImageDO("unknown")

object FallbackModuleDO : ModuleDO("unknown")

/** A source of in-app messages outside the backend, chosen by the scheme of the message's id. */
interface ExternalInAppMessageDataSource {
    val scheme: String

    fun get(messageId: String): Promise<MessageDO, Unit, Unit>

    fun remove(messageId: String)
}
