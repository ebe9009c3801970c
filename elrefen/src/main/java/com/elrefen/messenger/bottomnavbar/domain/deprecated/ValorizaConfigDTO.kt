package com.elrefen.messenger.bottomnavbar.domain.deprecated

/** The stored Valoriza tab's config: the page it opens. */
data class ValorizaConfigDTO(val url: String?)
