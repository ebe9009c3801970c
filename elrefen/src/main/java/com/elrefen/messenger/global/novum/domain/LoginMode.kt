package com.elrefen.messenger.global.novum.domain

/** How an account signed in. */
enum class LoginMode {
    DEFAULT, ESCALATION, UPGRADE_AUTOLOGIN
}
