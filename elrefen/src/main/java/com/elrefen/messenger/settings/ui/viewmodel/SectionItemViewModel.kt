/*
 * Models a settings section heading. The title is fixed at construction, and a tooltip is shown or
 * hidden together with its click listener. Sections always request a divider.
 */
package com.elrefen.messenger.settings.ui.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.lordalin.mistica.feedback.popover.PopOverView

open class SectionItemViewModel(title: String) : SettingsItemViewModel() {
    private val categoryTitle = ObservableField<String>()

    private val tooltipVisibility = ObservableBoolean()
    private var tooltipClickListener: PopOverView.PopOverClickListener? = null

    init {
        categoryTitle.set(title)
    }

    fun hideTooltip() {
        // Hiding also drops the listener, so getTooltipClickListener returns null until
        // showTooltip runs again.
        tooltipVisibility.set(false)
        tooltipClickListener = null
    }

    fun showTooltip(tooltipClickListener: PopOverView.PopOverClickListener) {
        tooltipVisibility.set(true)
        this.tooltipClickListener = tooltipClickListener
    }

    fun getCategoryTitle(): ObservableField<String> {
        return categoryTitle
    }

    fun getShowTooltip(): ObservableBoolean {
        return tooltipVisibility
    }

    fun getTooltipClickListener(): PopOverView.PopOverClickListener? {
        return tooltipClickListener
    }

    override fun isSectionDividerNeeded(): Boolean = true

}
