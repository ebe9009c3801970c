/*
 * Lists two retry kinds: RETRY_MESSAGE and OPEN_SETTINGS.
 */
package com.elrefen.assistant.ui

enum class RetryType {
    RETRY_MESSAGE, OPEN_SETTINGS
}
