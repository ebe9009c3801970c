/*
 * Base request: target url and headers; HttpPost adds a body.
 */
package com.elrefen.fourthplatform.apiclient.client

open class HttpRequest(open val url: String, open val headers: Map<String, String>)
