/*
 * Builds an AppContext for one AssistantRequest from the request type and voice flag, the
 * configured country, the device type and id, the default locale and the current time. Each call
 * reads these sources again, so two calls can differ.
 */
package com.elrefen.directline.model.channeldata.request.context

import com.elrefen.android.SystemInformationProvider
import com.elrefen.assistant.config.GetAssistantConfig
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.FAQRequest
import com.elrefen.assistant.data.model.OOTSRequest
import com.elrefen.directline.utils.DeviceTypeProvider
import org.joda.time.DateTime
import java.util.Locale

class AppContextFactory(private val deviceTypeProvider: DeviceTypeProvider,
                        private val getAssistantConfig: GetAssistantConfig,
                        private val systemInformationProvider: SystemInformationProvider) {
    fun get(request: AssistantRequest): AppContext {
        // Only MESSAGE requests are split into voice or text; every other type counts as form.
        val appModality = when (request.type) {
            AssistantRequest.Type.MESSAGE -> if (request.isVoice) "voice" else "text"
            else -> "form"
        }
        val channel = Channel(appModality, APP_CHANNEL_VALUE)
        val country = getAssistantConfig.execute().country
        val application = Application(country)
        // Only OOTS and FAQ carry a filter, and the casts rely on those types being OOTSRequest
        // and FAQRequest. Because every other type is listed and there is no else, a new type must
        // be added here.
        val contextFilters = when (request.type) {
            AssistantRequest.Type.OOTS -> listOf((request as OOTSRequest).contextFilter)
            AssistantRequest.Type.FAQ -> listOf((request as FAQRequest).contextFilter)
            AssistantRequest.Type.IMBACK,
            AssistantRequest.Type.PRESUGGESTIONS,
            AssistantRequest.Type.POSTBACK,
            AssistantRequest.Type.OPENURL,
            AssistantRequest.Type.ALFRED,
            AssistantRequest.Type.MESSAGE,
            -> null
        }
        val timestamp = DateTime.now().toString()
        val deviceType = deviceTypeProvider.get()
        val deviceId = systemInformationProvider.getUniqueDeviceId()
        // Joins language and country with a hyphen, for example en-US; an empty country gives en-.
        val interfaceLanguage = "${Locale.getDefault().language}-${Locale.getDefault().country}"
        val device = Device(deviceType, deviceId, interfaceLanguage)
        return AppContext(timestamp, device, channel, application, contextFilters)
    }

    companion object {
        private const val APP_CHANNEL_VALUE = "<app-channel-id>"
    }
}
