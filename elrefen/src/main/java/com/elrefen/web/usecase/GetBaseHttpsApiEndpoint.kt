package com.elrefen.web.usecase

/** The base HTTPS address of the app's API, handed to web pages as a cookie. */
fun interface GetBaseHttpsApiEndpoint {
    operator fun invoke(): String
}
