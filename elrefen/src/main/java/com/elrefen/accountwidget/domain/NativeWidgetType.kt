package com.elrefen.accountwidget.domain

/** Which of the two home-screen widgets a widget id is: the account widget or the small one. */
enum class NativeWidgetType { DEFAULT, SMALL }
