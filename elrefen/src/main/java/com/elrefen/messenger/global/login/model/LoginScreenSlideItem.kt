package com.elrefen.messenger.global.login.model

/** One welcome slide of the login start screen: its title and subtitle strings. */
data class LoginScreenSlideItem(val titleId: Int, val subtitleId: Int)
