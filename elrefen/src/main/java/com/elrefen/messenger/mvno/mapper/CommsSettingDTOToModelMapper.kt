/*
 * Turns a marketing or service comms setting from the settings API into the model the screens
 * read, keeping only its receive-by-default flag.
 */
package com.elrefen.messenger.mvno.mapper

import com.elrefen.messenger.mvno.domain.model.CommsSetting
import com.elrefen.messenger.settings.data.api.domain.MarketingCommsSettingDTO
import com.elrefen.messenger.settings.data.api.domain.ServiceCommsSettingDTO
import com.elrefen.messenger.settings.domain.SettingData

class CommsSettingDTOToModelMapper {
    /**
     * Any other kind of setting throws IllegalArgumentException.
     */
    fun transform(data: SettingData): CommsSetting = when (data) {
        is MarketingCommsSettingDTO -> CommsSetting(data.receiveMarketingCommsByDefault)
        is ServiceCommsSettingDTO -> CommsSetting(data.receiveServiceCommsByDefault)
        else -> throw IllegalArgumentException("Not a comms setting: $data")
    }
}
