/*
 * Maps a nullable list of legal-link transfer objects to model objects, keeping order and passing
 * null through.
 */
package com.elrefen.messenger.global.novum.domain.mapper

import com.elrefen.messenger.global.novum.domain.model.LegalLink
import com.elrefen.messenger.global.novum.network.domain.LegalLinkDTO

class LegalLinkDTOToModelMapper {
    /**
     * Returns null for a null list and an empty list for an empty one; each element contributes
     * only its title and link.
     */
    fun map(dto: List<LegalLinkDTO>?): List<LegalLink>? {
        return dto?.map { LegalLink(it.title, it.link) }
    }
}
