package com.elrefen.support.area.domain

import com.elrefen.support.area.data.SupportAreaRepository

/** Fetches the support tab's content again; the origin tells why. */
open class RefreshSupportArea(private val repository: SupportAreaRepository) {
    open operator fun invoke(origin: SupportAreaRepository.Origin) = repository.refresh(origin)
}
