/*
 * Lists the kinds of background a login screen can show.
 */
package com.elrefen.messenger.global

enum class LoginBackground {
    VIDEO, IMAGE, LOTTIE
}
