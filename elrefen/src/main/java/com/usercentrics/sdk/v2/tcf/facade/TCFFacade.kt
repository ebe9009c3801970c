/*
 * Runs TCF loading work through the dispatcher and reports the outcome through callbacks. Each
 * method asks the service to load data inside dispatch: declarations for a language, or a vendor
 * list for a version. On failure, onError receives a UsercentricsException that wraps the cause.
 * On success, the result is read back from the service's matching getter, so the load must have
 * filled the service's state first.
 */
package com.usercentrics.sdk.v2.tcf.facade

import com.usercentrics.sdk.errors.UsercentricsException
import com.usercentrics.sdk.v2.async.dispatcher.Dispatcher
import com.usercentrics.sdk.v2.tcf.service.ITCFService
import com.usercentrics.tcf.core.model.gvl.Declarations
import com.usercentrics.tcf.core.model.gvl.VendorList

internal class TCFFacade(
    private val tcfService: ITCFService,
    private val dispatcher: Dispatcher
) {

    fun getDeclarations(
        language: String,
        onSuccess: (Declarations) -> Unit,
        onError: (UsercentricsException) -> Unit,
    ) {
        dispatcher.dispatch {
            tcfService.loadDeclarations(language)
        }
            .onFailure { exception ->
                onError(
                    UsercentricsException(
                        "Something went wrong while fetching the TCF data.",
                        exception
                    )
                )
            }
            .onSuccess {
                // Reached only after loadDeclarations succeeded, so the getter returns what that
                // load stored.
                onSuccess(tcfService.getDeclarations().get())
            }
    }

    fun getVendorList(
        version: Int,
        onSuccess: (VendorList) -> Unit,
        onError: (UsercentricsException) -> Unit
    ) {
        dispatcher.dispatch {
            tcfService.loadVendorList(version)
        }
            .onFailure { exception ->
                onError(
                    UsercentricsException(
                        "Something went wrong while fetching the TCF data.",
                        exception
                    )
                )
            }
            .onSuccess {
                // The same pattern: the vendor list is read from the service after loadVendorList
                // succeeded.
                onSuccess(tcfService.getVendorList().get())
            }
    }
}
