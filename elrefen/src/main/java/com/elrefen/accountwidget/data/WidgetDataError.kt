package com.elrefen.accountwidget.data

/** Why a line's widget info could not be had. */
sealed class WidgetDataError

/** The backend knows no such account or line. */
object NotFound : WidgetDataError()

/** The line has no number to show. */
object NoMsisdns : WidgetDataError()

/** The line has no extra charges. */
object ExtraChargesError : WidgetDataError()

/** The line has no balance. */
object BalanceError : WidgetDataError()

/** The line has no such counter. */
object CounterError : WidgetDataError()

/** The request failed, or its answer could not be read. */
object GenericDataError : WidgetDataError()

/** The backend answered with no widget info. */
object EmptyWidgetInfoError : WidgetDataError()
