package com.elrefen.core.push

import OKL.ConfigChangedMessageDTO
import OKL.ConsentsGatheringMessageDTO
import OKL.MaintenanceMessageDTO
import OKL.UnknownMessageDTO
import OKL.UserSettingsChangedMessageDTO
import OKL.UsernameUpdatedMessageDTO
import OKL.UsersDataMessageDTO
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.appevent.MessageDTO
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.appevent.NotificationInboxMessageDTO
import com.elrefen.messenger.appevent.PushInAppMessageDTO
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import org.json.JSONObject

/**
 * Reads the app event that a full-data push carries: {"type": ..., "payload": ...}, the type
 * naming the payload's class as on the highway socket. Other types read as UnknownMessageDTO; a
 * push that isn't such JSON is an error.
 */
open class PushParser(private val moshiJson: MoshiJson) {

    open fun getMessageDTO(notificationJson: String): Either<Exception, MessageDTO> = try {
        val json = JSONObject(notificationJson)
        val type: Class<out MessageDTO>? = when (json.getString("type")) {
            "app_rating" -> AppRatingMessageDTO::class.java
            "mvno_comm_2" -> MvnoMessageDTO::class.java
            "push_inapp" -> PushInAppMessageDTO::class.java
            "notification_inbox" -> NotificationInboxMessageDTO::class.java
            "username_updated" -> UsernameUpdatedMessageDTO::class.java
            "consents_gathering" -> ConsentsGatheringMessageDTO::class.java
            "usersettings_changed" -> UserSettingsChangedMessageDTO::class.java
            "config_changed" -> ConfigChangedMessageDTO::class.java
            "personal_info_changed" -> UsersDataMessageDTO::class.java
            "maintenance_update" -> MaintenanceMessageDTO::class.java
            else -> null
        }
        // Push data values are strings, so the payload may come as JSON text.
        val payload = json.opt("payload")?.toString() ?: "{}"
        right(type?.let { moshiJson.fromJson(payload, it) } ?: UnknownMessageDTO)
    } catch (e: Exception) {
        left(e)
    }
}
