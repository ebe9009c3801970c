package com.elrefen.liveperson.domain

import com.elrefen.liveperson.data.LivePersonRepository

/** Switches the support chat on, as the server's config asks. */
class EnableLivePerson(private val repository: LivePersonRepository) {
    operator fun invoke() = repository.enable()
}

/** Switches the support chat off, as the server's config asks. */
class DisableLivePerson(private val repository: LivePersonRepository) {
    operator fun invoke() = repository.disable()
}
