package com.elrefen.messenger.global.novum.domain

import com.annimon.stream.Optional

/** How an account signed in. */
enum class LoginMode {
    DEFAULT, ADD_ACCOUNT, ESCALATION, UPGRADE_AUTOLOGIN;

    /** The name the mode is stored under. */
    val mode: String get() = name

    companion object {
        /** The mode stored under that name; empty for none or an unknown one. */
        @JvmStatic
        fun fromString(mode: String?): Optional<LoginMode> = Optional.ofNullable(values().firstOrNull { it.mode == mode })
    }
}
