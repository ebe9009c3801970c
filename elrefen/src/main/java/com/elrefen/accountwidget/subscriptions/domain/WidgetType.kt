package com.elrefen.accountwidget.subscriptions.domain

/** What a widget shows of its line: one counter, the extra charges, the balance, or all of them (DEFAULT). */
enum class WidgetType { DATA, MINUTE, UNITS, EXTRA_CHARGES, BALANCE, DEFAULT }
