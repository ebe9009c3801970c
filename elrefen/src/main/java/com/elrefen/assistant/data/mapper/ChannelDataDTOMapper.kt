/*
 * Converts Direct Line channel data in both directions. An incoming activity becomes a typed
 * request or response model, chosen by comparing its sender with the aura id in DirectLineStorage.
 * The second map flattens either model back into a ChannelDataDTO.
 */
package com.elrefen.assistant.data.mapper

import com.elrefen.assistant.data.storage.DirectLineStorage
import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.channeldata.ChannelData
import com.elrefen.directline.model.channeldata.ChannelDataDTO
import com.elrefen.directline.model.channeldata.request.RequestChannelData
import com.elrefen.directline.model.channeldata.response.ResponseChannelData

open class ChannelDataDTOMapper(private val directLineStorage: DirectLineStorage) {

    /**
     * Returns null when the activity has no channel data, or when request data lacks a required
     * field.
     */
    open fun map(activity: Activity): ChannelData? {
        return activity.channelData?.run {
            // With no aura id stored, the activity counts as a request. With one stored, a missing
            // sender id counts as a response, because null differs from the id.
            val isResponse = isResponse(activity.from?.id)
            if (isResponse) ResponseChannelData(intentResult, fullScreen, customData, dialogContext, error, hasMoreMessages)
            else takeIf {
                // Of the request fields, only version, auraCommand and dialogContext may be null;
                // the !! calls below depend on this check.
                !(fullAuraMode == null ||
                        allowed == null ||
                        appContext == null ||
                        isCustomAuraContent == null ||
                        isCustomAuraContent == null ||
                        imageSettings == null)
            }?.let {
                RequestChannelData(
                    fullAuraMode!!,
                    version,
                    auraCommand,
                    allowed!!,
                    appContext!!,
                    dialogContext,
                    isCustomAuraContent!!,
                    imageSettings!!
                )
            }
        }
    }

    // A message is a response when it was not sent by the stored aura id
    private fun isResponse(from: String?): Boolean = directLineStorage.auraId.map { it != from }.orElse(false)!!

    /**
     * Each model fills only its own fields and leaves the rest at the DTO defaults. Any other
     * ChannelData type yields an all-default DTO.
     */
    open fun map(channelData: ChannelData): ChannelDataDTO = when (channelData) {
        is RequestChannelData -> with(channelData) {
            ChannelDataDTO(
                fullAuraMode = fullAuraMode,
                version = version,
                auraCommand = auraCommand,
                allowed = allowed,
                appContext = appContext,
                dialogContext = dialogContext,
                isCustomAuraContent = isCustomAuraContent,
                imageSettings = imageSettings
            )
        }
        is ResponseChannelData -> with(channelData) {
            ChannelDataDTO(
                dialogContext = dialogContext,
                intentResult = intentResult,
                fullScreen = fullScreen,
                customData = customData,
                error = error,
                hasMoreMessages = hasMoreMessages
            )
        }
        else -> ChannelDataDTO()
    }
}
