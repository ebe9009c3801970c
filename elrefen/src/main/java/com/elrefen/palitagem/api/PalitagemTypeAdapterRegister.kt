package com.elrefen.palitagem.api

import com.squareup.moshi.Moshi

/**
 * The event batches are plain classes that Moshi reads and writes by their fields, so no adapter
 * needs adding.
 */
class PalitagemTypeAdapterRegister {
    fun register(builder: Moshi.Builder): Moshi.Builder = builder
}
