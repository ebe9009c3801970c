package com.elrefen.accountwidget.ui

import android.appwidget.AppWidgetProvider

/** The account widget's provider, whose instances UpdateAccountWidgetAction refreshes. */
open class AccountWidgetProvider : AppWidgetProvider()
