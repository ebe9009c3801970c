/*
 * Defines the contract for the Adobe analytics SDK: an init whose promise has AdobeSdkError as its
 * error type, screen and product tracking, and syncing or resetting identifiers.
 */
package com.elrefen.adobe.sdk

import OKL.AdobeSdkError

import android.app.Application

import com.elrefen.deferred.Promise

interface AdobeSdk {

    fun init(application: Application): Promise<Unit, AdobeSdkError, Unit>
    fun trackScreenName(eventKey: String, screenName: String)
    fun trackProductSelection(eventKey: String, productName: String)
    fun syncIdentifiers(identifiers: Map<String, String>)
    fun resetSdkIdentifier(identifierKey: String)

}
