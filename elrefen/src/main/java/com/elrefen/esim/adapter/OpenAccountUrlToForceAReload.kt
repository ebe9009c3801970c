package com.elrefen.esim.adapter

/** Opens an account page of the app, loading it again. */
fun interface OpenAccountUrlToForceAReload {
    operator fun invoke(url: String)
}
