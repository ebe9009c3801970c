package com.elrefen.messenger.global.novum.usecase

import com.elrefen.messenger.global.novum.storage.CookiesStorage

/** Forgets the cookies of earlier login pages, so each login starts signed out of the page. */
fun interface ClearCookies {
    fun execute()
}

class ClearCookiesInteractor(private val cookiesStorage: CookiesStorage) : ClearCookies {
    override fun execute() = cookiesStorage.clear()
}
