package com.elrefen.messenger.global.login.domain

/** What an account signs in with. */
sealed class LoginCredentials
