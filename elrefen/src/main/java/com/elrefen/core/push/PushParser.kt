package com.elrefen.core.push

import OKL.UnknownMessageDTO
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.appevent.MessageDTO
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import org.json.JSONObject

/**
 * Reads the app event that a full-data push carries: {"type": ..., "payload": ...}, the type
 * naming the payload's class as on the highway socket. Types whose DTO is not in the app yet read
 * as UnknownMessageDTO; a push that isn't such JSON is an error.
 */
open class PushParser(private val moshiJson: MoshiJson) {

    open fun getMessageDTO(notificationJson: String): Either<Exception, MessageDTO> = try {
        val json = JSONObject(notificationJson)
        val type: Class<out MessageDTO>? = when (json.getString("type")) {
            "app_rating" -> AppRatingMessageDTO::class.java
            "mvno_comm_2" -> MvnoMessageDTO::class.java
            else -> null
        }
        // Push data values are strings, so the payload may come as JSON text.
        val payload = json.opt("payload")?.toString() ?: "{}"
        right(type?.let { moshiJson.fromJson(payload, it) } ?: UnknownMessageDTO)
    } catch (e: Exception) {
        left(e)
    }
}
