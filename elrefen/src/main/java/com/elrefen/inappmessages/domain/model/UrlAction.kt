/*
 * An action that opens a URL, with an optional title.
 */
package com.elrefen.inappmessages.domain.model

data class UrlAction(val url: String, val title: String?): Action()
