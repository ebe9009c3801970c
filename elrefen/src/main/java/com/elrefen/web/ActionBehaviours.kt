package com.elrefen.web

/** The action does nothing. */
object CancelActionBehaviour : ActionBehaviour()

/** The action does what it does without the page's say. */
object DefaultActionBehaviour : ActionBehaviour()
