package com.elrefen.apiclient.core.highway.internal

/** What every highway message has: a method for a server call, an id for calls and answers. */
data class BasicMessage(val method: String?, val id: Long?)
