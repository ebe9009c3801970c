/*
 * The two kinds of call to action: BUTTON or LINK.
 */
package com.elrefen.inappmessages.domain.model

enum class CallToActionType {
    BUTTON,
    LINK
}
