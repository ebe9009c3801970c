/*
 * Launches ErrorLoadingAuraActivity as a modal error screen whose type, texts and button label
 * come from fixed extras and string resources, and carries the caller's error reference,
 * auraCommand and title along unchanged.
 */
package com.elrefen.aura.view

import telefonica.de.blau.R
import android.app.Activity
import android.content.Intent

class OpenLoadingAuraError(private val activity: Activity) {

    operator fun invoke(
        errorReference: String,
        auraCommand: String?,
        title: String?
    ) {
        val intent = Intent(activity, ErrorLoadingAuraActivity::class.java).apply {
            putExtra(
                "extra_type",
                1
            )
            // The toolbar always shows the default Aura title; the caller's title only travels in
            // title_extra.
            putExtra(
                "extra_toolbar_title",
                activity.getString(R.string.aura_sdk_toolbar_title)
            )
            putExtra(
                "extra_title",
                activity.getString(R.string.aura_sdk_error_title)
            )
            putExtra(
                "extra_subtitle",
                activity.getString(R.string.aura_sdk_error_subtitle)
            )
            putExtra(
                "extra_first_button_text",
                activity.getString(R.string.aura_sdk_error_button)
            )
            putExtra("extra_modal", true)
            // The error reference, such as #AU002 from OpenAuraSdk, is passed under the
            // second-button link key.
            putExtra("extra_second_button_as_link", errorReference)
            putExtra("aura_command_extra", auraCommand)
            putExtra("title_extra", title)
        }
        activity.startActivity(intent)
    }
}
