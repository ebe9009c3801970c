/*
 * Reads the repository's enabled flag on each call, caching nothing.
 */
package com.elrefen.liveperson.domain

import com.elrefen.liveperson.data.LivePersonRepository

class IsLivePersonEnabled(private val repository: LivePersonRepository) {
    operator fun invoke(): Boolean = repository.isEnabled()
}
