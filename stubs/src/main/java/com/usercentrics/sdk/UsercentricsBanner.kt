/*
 * Stand-in for the Usercentrics consent screen (see Usercentrics.kt): a dialog that lists the
 * services with a switch each. "Accept all" and "Deny all" answer for every service, "Save" keeps
 * the switches as set; the answer is stored and handed to the callback.
 */
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

sealed class UsercentricsLayout {
    object Sheet : UsercentricsLayout()
}

class UsercentricsBanner(private val context: Context) {

    fun showFirstLayer(layout: UsercentricsLayout, callback: (UsercentricsConsentUserResponse) -> Unit) {
        show(firstLayer = true, callback = callback)
    }

    fun showSecondLayer(callback: (UsercentricsConsentUserResponse) -> Unit) {
        show(firstLayer = false, callback = callback)
    }

    private fun show(firstLayer: Boolean, callback: (UsercentricsConsentUserResponse) -> Unit) {
        val sdk = Usercentrics.getInstance()
        val current = sdk.consents()
        val checked = current.map { it.status }.toBooleanArray()
        fun answer(all: Boolean?) = callback(sdk.saveDecisions(
            current.withIndex().associate { (i, consent) -> consent.templateId to (all ?: checked[i]) }
        ))
        AlertDialog.Builder(context)
            .setTitle(if (firstLayer) "Privacy settings" else "Privacy settings: services")
            .setMultiChoiceItems(current.map { it.dataProcessor }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("Accept all") { _, _ -> answer(true) }
            .setNegativeButton("Deny all") { _, _ -> answer(false) }
            .setNeutralButton("Save") { _, _ -> answer(null) }
            .setCancelable(false)
            .show()
    }
}
