package com.elrefen.assistant.ui.views.conversational

/** Shows a question as it was asked, quoted. */
open class RequestFormatter {
    open fun format(request: String): CharSequence = if (request.isEmpty()) request else "“$request”"
}
