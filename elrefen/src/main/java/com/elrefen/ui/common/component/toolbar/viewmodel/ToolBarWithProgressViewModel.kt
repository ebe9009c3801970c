package com.elrefen.ui.common.component.toolbar.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * A toolbar's title with the progress bar under it: shown while loading, indeterminate until the
 * page reports its progress.
 */
class ToolBarWithProgressViewModel {
    val title = ObservableField<String>()
    val progress = ObservableInt()
    val isLoading = ObservableBoolean()
    val isIndeterminate = ObservableBoolean()

    fun setTitle(value: String) = title.set(value)

    fun setProgress(value: Int) = progress.set(value)

    fun setIsLoading(value: Boolean) = isLoading.set(value)

    fun setIndeterminate(value: Boolean) = isIndeterminate.set(value)
}
