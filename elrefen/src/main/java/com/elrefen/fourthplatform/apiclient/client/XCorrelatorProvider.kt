/*
 * Returns a new random UUID string on every call.
 */
package com.elrefen.fourthplatform.apiclient.client

import java.util.UUID

open class XCorrelatorProvider {
    open fun newXCorrelator(): String = UUID.randomUUID().toString()
}
