/*
 * Parses the stored URL string into a Uri and hands it to the deep link processor when the action
 * command runs.
 */
package com.elrefen.support.area.ui.actioncommand

import android.net.Uri

import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import com.elrefen.support.adapter.ProcessDeepLink

open class OpenSupportUrl(
    private val url: String,
    private val processDeepLink: ProcessDeepLink
) : ActionCommand {

    override fun execute() {
        val uri = Uri.parse(url)
        processDeepLink(uri)
    }
}
