/*
 * Carries the unmatched topic text and passes only emphasized, so it relies on the parent's
 * default tracking context.
 */
package com.elrefen.support.area.ui.viewmodels

data class NoTopicFoundModuleViewModel(val topic: String) : SupportAreaModuleViewModel(emphasized = false)
