package com.elrefen.accountwidget.domain

/** What a widget shows of its line. */
sealed class Widget
