/*
 * Decodes app events whose type string selects the message class. The whole event is read as a
 * generic map and the common fields are taken from params. The payload is then decoded, with the
 * same Moshi, into the class chosen by the type string. The factory gives this adapter for any
 * AppEventDTO type, and writing always emits JSON null.
 */
package com.elrefen.ioc

import OKL.ConfigChangedMessageDTO
import OKL.ConsentsGatheringMessageDTO
import OKL.MaintenanceMessageDTO
import OKL.UnknownMessageDTO
import OKL.UserSettingsChangedMessageDTO
import OKL.UsernameUpdatedMessageDTO
import OKL.UsersDataMessageDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elrefen.apiclient.core.highway.capabilities.AppEventDTO
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.appevent.MessageDTO
import com.elrefen.messenger.appevent.MvnoMessageDTO
import com.elrefen.messenger.appevent.NotificationInboxMessageDTO
import com.elrefen.messenger.appevent.PushInAppMessageDTO

internal class AppEventDTOTypeAdapter(
    private val moshi: Moshi
) : JsonAdapter<AppEventDTO<*>>() {
    override fun fromJson(reader: JsonReader): AppEventDTO<*>? = when (val json = reader.readJsonValue()) {
        is Map<*, *> -> {
            @Suppress("UNCHECKED_CAST")
            val params = json["params"] as Map<String, *>
            val type = params["type"] as String
            AppEventDTO(
                type,
                params["uuid"] as String?,
                (params["timestamp"] as Number?)?.toInt(),
                appEventDTO(
                    json = params,
                    type = type,
                    defaultType = UnknownMessageDTO::class.java
                )
            )
        }

        else -> throw IllegalArgumentException("Expected object, but found $json")
    }
    override fun toJson(writer: JsonWriter, value: AppEventDTO<*>?) {
        writer.nullValue()
    }

    private fun appEventDTO(
        json: Map<String, *>,
        type: String,
        defaultType: Class<out MessageDTO>
    ): MessageDTO? {
        // An unrecognised type such as "foo" falls back to defaultType, so the event still
        // decodes, with an UnknownMessageDTO payload.
        val classType = when (type) {
            "username_updated"       -> UsernameUpdatedMessageDTO::class.java
            "consents_gathering"     -> ConsentsGatheringMessageDTO::class.java
            "notification_inbox"     -> NotificationInboxMessageDTO::class.java
            "usersettings_changed"   -> UserSettingsChangedMessageDTO::class.java
            "push_inapp"             -> PushInAppMessageDTO::class.java
            "config_changed"         -> ConfigChangedMessageDTO::class.java
            "personal_info_changed"  -> UsersDataMessageDTO::class.java
            "mvno_comm_2"            -> MvnoMessageDTO::class.java
            "maintenance_update"     -> MaintenanceMessageDTO::class.java
            "app_rating"             -> AppRatingMessageDTO::class.java
            else                     -> defaultType
        }
        // Only the payload subtree is decoded into the chosen class. The type, uuid and timestamp
        // stay at the event level.
        return moshi.adapter(classType).fromJsonValue(json["payload"]) as MessageDTO?
    }
}

/** Gives the app event adapter for AppEventDTO. */
internal class AppEventDTOTypeAdapterFactory : JsonAdapter.Factory {
    /**
     * Matching on the raw type gives this adapter to every parameterisation of AppEventDTO and
     * ignores annotations. Any other type gets null, so Moshi asks the next factory.
     */
    override fun create(type: java.lang.reflect.Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (com.squareup.moshi.Types.getRawType(type) == AppEventDTO::class.java) AppEventDTOTypeAdapter(moshi) else null
}
