/*
 * Holds toolbar state as data-binding observables: a bindable title, two button-enabled flags that
 * start as true, and a private list of action view models.
 */
package com.elrefen.ui.common.component.toolbar.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.elrefen.core.util.ResourceProvider

class ToolBarViewModel(resourceProvider: ResourceProvider) {
    private val isLeftButtonEnabled = ObservableBoolean(true)
    private val isRightButtonEnabled = ObservableBoolean(true)
    val title = ObservableField<String>()
    private val actionsList = ObservableArrayList<ToolBarActionViewModel>()

    /**
     * Setting the field notifies any views bound to the title.
     */
    fun setTitle(value: String) {
        title.set(value)
    }
}
