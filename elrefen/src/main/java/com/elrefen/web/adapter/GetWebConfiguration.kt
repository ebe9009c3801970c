package com.elrefen.web.adapter

import com.elrefen.web.domain.WebConfiguration

/** The web configuration (navigation modes, allowed domains...) of the current session. */
interface GetWebConfiguration {
    fun execute(): WebConfiguration
}
