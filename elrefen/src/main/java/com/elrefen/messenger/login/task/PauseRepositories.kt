package com.elrefen.messenger.login.task

import com.elrefen.storage.Pausable

/** Pauses the repositories that keep working for the account, as the logout starts. */
open class PauseRepositories(private val repositories: List<Pausable>) {
    open operator fun invoke() = repositories.forEach { it.pause() }
}
