package com.elrefen.messenger.global.novum.domain

/** How an account signed in. */
enum class LoginMode {
    DEFAULT, ESCALATION, UPGRADE_AUTOLOGIN;

    /** The name the mode is stored under. */
    val mode: String get() = name
}
