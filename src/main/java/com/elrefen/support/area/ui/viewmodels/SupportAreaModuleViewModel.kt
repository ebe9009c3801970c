package com.elrefen.support.area.ui.viewmodels

/**
 * Common base for support-area modules; each subclass fixes its own emphasized value.
 */
abstract class SupportAreaModuleViewModel(
    context: SupportAreaTrackingContext? = null,
    open val emphasized: Boolean
)
