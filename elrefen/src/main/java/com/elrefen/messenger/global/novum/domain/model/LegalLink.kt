package com.elrefen.messenger.global.novum.domain.model

/** A legal link of the login start screen: its title and address. */
data class LegalLink(val title: String, val link: String)
