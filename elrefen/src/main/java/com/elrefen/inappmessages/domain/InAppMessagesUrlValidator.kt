/*
 * Checks deep-link paths against a regex read from a string resource.
 */
package com.elrefen.inappmessages.domain

import telefonica.de.blau.R
import android.content.Context

class InAppMessagesUrlValidator(
    private val context: Context
) {

    fun isValidPath(path: String): Boolean =
        Regex(context.getString(R.string.deep_linking_in_apps_path)).matches(path)
}
