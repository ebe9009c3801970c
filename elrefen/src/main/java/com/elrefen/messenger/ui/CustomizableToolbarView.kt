package com.elrefen.messenger.ui

import com.elrefen.web.ToolbarState

/** A tab's screen whose page may take over the hosting screen's toolbar while the customization is on. */
interface CustomizableToolbarView {
    fun enableToolbarCustomization(
        backgroundView: ToolbarViewAdapter,
        putToolbarAboveContent: () -> Unit,
        putToolbarOverlayingContent: () -> Unit,
        defaultToolbarState: ToolbarState
    )

    fun disableToolbarCustomization()
}
