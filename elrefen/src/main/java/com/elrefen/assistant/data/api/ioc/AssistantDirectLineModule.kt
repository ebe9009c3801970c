package com.elrefen.assistant.data.api.ioc

import com.annimon.stream.Optional
import com.elrefen.directline.DirectLine
import com.elrefen.directline.api.ApiClient
import com.elrefen.directline.api.DirectLineClient
import com.elrefen.json.MoshiJson

/** The Direct Line client of the assistant, on the given Direct Line host (none: the service's own). */
open class AssistantDirectLineModule(private val directLineBaseUrl: String? = null) {
    open fun provideApiClient(json: MoshiJson): ApiClient = ApiClient(json, Optional.ofNullable(directLineBaseUrl))

    open fun provideDirectLine(client: DirectLineClient): DirectLine = client
}
