/*
 * Implements AdobeSdk as a no-op. Init returns whatever the deferred factory's resolve helper
 * builds, and every tracking, sync and reset call ignores its arguments, so callers can use this
 * in place of a real SDK without extra checks.
 */
package com.elrefen.adobe.sdk

import OKL.AdobeSdkError

import android.app.Application

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.resolve

class DisabledAdobeSdk(
        private val deferredFactory: DeferredFactory
) : AdobeSdk {

    override fun init(application: Application): Promise<Unit, AdobeSdkError, Unit> = deferredFactory.resolve()

    override fun trackScreenName(eventKey: String, screenName: String) {
        // do nothing
    }

    override fun trackProductSelection(eventKey: String, productName: String) {
        // do nothing
    }

    override fun syncIdentifiers(identifiers: Map<String, String>) {
        // do nothing
    }

    override fun resetSdkIdentifier(identifierKey: String) {
        // do nothing
    }
}
