package com.elrefen.accountwidget.domain

/** Why a widget shows an error instead of its line; each has its own texts and button. */
sealed class WidgetError

/** No account is signed in: the button opens the app. */
object LoggedOut : WidgetError()

/** The line has nothing the widget can show. */
object NoRetryableError : WidgetError()

/** The backend failed: the button refreshes. */
object RetryableError : WidgetError()

/** The backend could not be reached: the button refreshes. */
object NetworkError : WidgetError()

/** The chosen counter is no longer offered for the line: the button opens the settings. */
object SubscriptionChangedError : WidgetError()

/** The chosen line is not among the account's lines: the button opens the settings. */
object SubscriptionNotFoundError : WidgetError()

/** The account's session was closed: the button opens the settings. */
object ClosedSessionError : WidgetError()

/** The app is not there to open: the button opens it. */
object PackageNotFound : WidgetError()
