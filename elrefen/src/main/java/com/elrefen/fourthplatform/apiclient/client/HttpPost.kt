/*
 * A POST request carrying a body string. Two instances are equal only when body, URL and headers
 * all match, and toString gives the line the logger prints before sending.
 */
package com.elrefen.fourthplatform.apiclient.client

class HttpPost(val body: String, override val url: String, override val headers: Map<String, String>) :
    HttpRequest(url, headers) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is HttpPost) {
            return false
        }
        return body == other.body && url == other.url && headers == other.headers
    }

    override fun hashCode(): Int = (body.hashCode() * 31 + url.hashCode()) * 31 + headers.hashCode()

    override fun toString(): String = "POST $url Headers: $headers Body: $body"
}
