/*
 * Maps a session response to a fresh AssistantConfig that carries only the response's
 * assistantEnabled flag, set through setEnabled.
 */
package com.elrefen.messenger.config.ioc

import com.elrefen.assistant.config.AssistantConfig
import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.messenger.login.network.GetSecureSessionResponse

/** The assistant's settings of a session info. */
class GetSecureSessionResponseToAssistantConfigMapper : MapperAdapter<GetSecureSessionResponse, AssistantConfig>() {
    override fun map(source: GetSecureSessionResponse): AssistantConfig =
        AssistantConfig().setEnabled(source.assistantEnabled)
}
