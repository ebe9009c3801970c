package com.elrefen.web.adapter

/** The home addresses of the web sections tab's top-mode pages. */
fun interface GetTopModeHomeUrls {
    operator fun invoke(): List<String>
}

/** Whether the app runs with its developer settings on. */
fun interface IsDebugEnabled {
    operator fun invoke(): Boolean
}
