package com.elrefen.messenger.global.novum.domain.mapper

import com.elrefen.messenger.global.novum.domain.model.OpenIdConfig
import com.elrefen.messenger.global.novum.network.domain.OpenIdConfigDTO

class OpenIdConfigDTOToModelMapper {
    /** The page address given is the one the app opens once it carries the code challenge. */
    fun map(dto: OpenIdConfigDTO, openIdUrl: String): OpenIdConfig =
        OpenIdConfig(openIdUrl, dto.returnUrlRegEx.orEmpty(), dto.showExitConfirmation)
}
