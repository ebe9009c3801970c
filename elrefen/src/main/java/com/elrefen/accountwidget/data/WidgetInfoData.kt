package com.elrefen.accountwidget.data

/** What the backend gave for one line and counter, as the widget reads it. */
sealed class WidgetInfoData
