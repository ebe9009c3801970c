/*
 * Registers Moshi JSON adapters for app event messages on a builder that the caller owns. It adds
 * AppEventDTOTypeAdapterFactory first. Each message type listed after it is then bound to an
 * EmptyMoshiAdapter whose lambda supplies that type's fixed value. A dedicated adapter for app
 * rating messages comes last.
 */
package com.elrefen.messenger.appevent

import OKL.ConfigChangedMessageDTO
import OKL.ConsentsGatheringMessageDTO
import OKL.MaintenanceMessageDTO
import OKL.UnknownMessageDTO
import OKL.UserSettingsChangedMessageDTO
import OKL.UsernameUpdatedMessageDTO
import OKL.UsersDataMessageDTO

import com.squareup.moshi.Moshi
import com.lordalin.platform.commons.json.EmptyMoshiAdapter
import com.elrefen.ioc.AppEventDTOTypeAdapterFactory
import com.elrefen.messenger.appevent.json.AppRatingMessageDTOTypeAdapter

class AppEventsTypeAdapterRegister {

    fun register(builder: Moshi.Builder) {
        // Moshi tries adapters in the order they were added, so the factory added first takes
        // precedence for any type it handles. The builder is changed in place and nothing is
        // returned.
        builder
                .add(AppEventDTOTypeAdapterFactory())
                .add(UserSettingsChangedMessageDTO::class.java,
                     EmptyMoshiAdapter { UserSettingsChangedMessageDTO })
                .add(UsernameUpdatedMessageDTO::class.java,
                     EmptyMoshiAdapter { UsernameUpdatedMessageDTO })
                .add(ConfigChangedMessageDTO::class.java,
                     EmptyMoshiAdapter { ConfigChangedMessageDTO })
                .add(UsersDataMessageDTO::class.java,
                     EmptyMoshiAdapter { UsersDataMessageDTO })
                .add(ConfigChangedMessageDTO::class.java,
                     EmptyMoshiAdapter { ConfigChangedMessageDTO }) // duplicated??
                .add(MaintenanceMessageDTO::class.java,
                     EmptyMoshiAdapter { MaintenanceMessageDTO })
                .add(ConsentsGatheringMessageDTO::class.java,
                     EmptyMoshiAdapter { ConsentsGatheringMessageDTO })
                .add(UnknownMessageDTO::class.java,
                     EmptyMoshiAdapter { UnknownMessageDTO })
                .add(AppRatingMessageDTOTypeAdapter())
    }
}
