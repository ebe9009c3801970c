package com.elrefen.accountwidget.ui

import android.appwidget.AppWidgetProvider

/** The small account widget's provider, whose instances UpdateAccountWidgetAction refreshes. */
open class SmallAccountWidgetProvider : AppWidgetProvider()
