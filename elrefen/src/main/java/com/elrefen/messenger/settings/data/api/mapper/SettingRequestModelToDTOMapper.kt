/*
 * Copies each setting request's key and timestamp into the DTO sent to the backend, keeping their
 * order; empty input gives empty output.
 */
package com.elrefen.messenger.settings.data.api.mapper

import com.elrefen.messenger.settings.data.api.operation.request.SettingRequestDTO
import com.elrefen.messenger.settings.domain.SettingRequest

class SettingRequestModelToDTOMapper {
    fun map(requests: Collection<SettingRequest>): Collection<SettingRequestDTO> =
        requests.map { SettingRequestDTO(it.key, it.timestamp) }
}
