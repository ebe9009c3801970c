package com.elrefen.support.area.ui.viewmodels

/**
 * Common base for support-area modules; each subclass fixes its own emphasized value.
 */
abstract class SupportAreaModuleViewModel(
    context: SupportAreaTrackingContext? = null,
    open val emphasized: Boolean
) {
    /** What a tap on the module reports; the modules that track taps override it with their own. */
    open val trackingContext: SupportAreaTrackingContext? = context
}
