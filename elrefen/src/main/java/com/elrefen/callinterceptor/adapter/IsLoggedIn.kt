package com.elrefen.callinterceptor.adapter

/** Whether a user is signed in, as the app's session tells the call interceptor. */
fun interface IsLoggedIn {
    operator fun invoke(): Boolean
}
