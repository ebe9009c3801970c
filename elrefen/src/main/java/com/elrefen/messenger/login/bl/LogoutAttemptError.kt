/*
 * Logout failure result. wasInProgress defaults to false, with Java overloads generated.
 */
package com.elrefen.messenger.login.bl

class LogoutAttemptError @JvmOverloads constructor(val wasInProgress: Boolean = false)
