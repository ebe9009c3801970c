package com.elrefen.callinterceptor.adapter

/** Opens the link of a support option the call interceptor offers, as the app opens its links. */
fun interface ProcessCallInterceptorSupportOptionLink {
    operator fun invoke(url: String)
}
