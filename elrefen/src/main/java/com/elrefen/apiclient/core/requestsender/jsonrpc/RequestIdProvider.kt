package com.elrefen.apiclient.core.requestsender.jsonrpc

import java.util.concurrent.atomic.AtomicLong

/** Ids of JSON-RPC calls, rising from 1. */
class RequestIdProvider {
    private val last = AtomicLong()

    fun get(): Long = last.incrementAndGet()
}
