/*
 * Gives Kotlin callers getName() as a property, with the same text.
 */
package com.elrefen.apiclient.core.requestsender

val ApiRequest<*>.name: String
    get() = getName()
