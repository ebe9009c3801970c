package com.elrefen.palitagem.domain

/** Switches the Palitagem tracking on or off for the logged account. */
fun interface SetIsPalitagemEnabled {
    operator fun invoke(enabled: Boolean)
}
