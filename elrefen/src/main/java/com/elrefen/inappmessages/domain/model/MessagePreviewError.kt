/*
 * Lists the two failure kinds a message preview can report.
 */
package com.elrefen.inappmessages.domain.model

enum class MessagePreviewError {
    GENERIC_ERROR,
    UNAUTHORIZED_ERROR
}
