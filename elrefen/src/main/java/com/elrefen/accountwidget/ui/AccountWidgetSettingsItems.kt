package com.elrefen.accountwidget.ui

import com.elrefen.accountwidget.subscriptions.domain.WidgetType

/** A line on the settings screen's first step. */
class PhoneLineSubscriptionItemViewModel(
    val id: Long?,
    val name: String?,
    val description: String?,
    var isSelected: Boolean,
    val onClick: () -> Unit
)

/** A counter of the chosen line on the settings screen's second step. */
class WidgetTypeItemViewModel(
    val type: WidgetType,
    val name: String,
    var isSelected: Boolean,
    val onClick: () -> Unit
)
