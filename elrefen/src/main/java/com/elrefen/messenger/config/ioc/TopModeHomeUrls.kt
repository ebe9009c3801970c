package com.elrefen.messenger.config.ioc

/** Adds the home urls of the tabs to the Top mode ones (the bottom bar's logic calls it). */
class AddTopModeHomeUrls(private val topModeHomeUrlsBL: TopModeHomeUrlsBL) {
    operator fun invoke(urls: List<String>) = topModeHomeUrlsBL.add(urls)
}

/** Forgets the Top mode home urls, before the tabs' new ones are added. */
class ClearTopModeHomeUrls(private val topModeHomeUrlsBL: TopModeHomeUrlsBL) {
    operator fun invoke() = topModeHomeUrlsBL.clear()
}

/** The Top mode home urls, in the order they were added. */
class GetTopModeHomeUrls(private val topModeHomeUrlsBL: TopModeHomeUrlsBL) : com.elrefen.web.adapter.GetTopModeHomeUrls {
    override operator fun invoke(): List<String> = topModeHomeUrlsBL.get().toList()
}
