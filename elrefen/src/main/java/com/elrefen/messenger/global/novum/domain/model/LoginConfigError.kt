package com.elrefen.messenger.global.novum.domain.model

/** Why the login config could not be had. */
enum class LoginConfigError {
    NOT_CONNECTED, UNKNOWN
}
