/*
 * Builds a PDF-opening ActionCommand by handing this factory, its OpenPdf and UriParser, the url
 * and the completion callback to OpenPdfActionCommand.
 */
package com.elrefen.explore.detail.usecase.action

import OKL.OpenPdfActionCommand

import com.lordalin.platform.commons.util.UriParser
import com.elrefen.commons.pdf.OpenPdf
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

open class OpenPdfActionFactory(
    val openPdf: OpenPdf,
    val uriParser: UriParser
) {
    open fun build(url: String, onActionCompleted: () -> Unit): ActionCommand = OpenPdfActionCommand(
        this,
        url,
        1,
        onActionCompleted
    )
}
