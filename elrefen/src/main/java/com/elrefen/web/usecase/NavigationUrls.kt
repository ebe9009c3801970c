package com.elrefen.web.usecase

/** The address a tab's page reloads from, if the configuration gives one. */
fun interface GetReloadUrl {
    operator fun invoke(tabId: String): String?
}

/** The addresses where an external site renews the web session: the tab's own, and all of them. */
interface GetExternalRenewSessionUrl {
    operator fun invoke(tabId: String): String?

    operator fun invoke(): List<String>
}
