/*
 * Holds the support area as an ordered list of module view models.
 */
package com.elrefen.support.area.ui.viewmodels

data class SupportAreaViewModel(val sections: List<SupportAreaModuleViewModel>)
