/*
 * Builds the command that opens a PDF from a URL, handing it this factory's helpers.
 */
package com.elrefen.loyalty.subscriptionflow.usecase.action

import OKL.OpenPdfAction

import com.lordalin.platform.commons.util.UriParser
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class OpenPdfActionFactory(
    val openPdf: OpenPdf,
    val uriParser: UriParser
) {
    /**
     * Passes this factory into the action, so the action can reach openPdf and uriParser; by
     * default the completion callback does nothing.
     */
    open fun build(url: String, onActionCompleted: () -> Unit = {}): ActionCommand = OpenPdfAction(url, this, onActionCompleted)

    companion object {
        // JvmField makes this a plain static field for Java callers.
        @JvmField
        val DEFAULT_FLAGS = 0
    }
}
