/*
 * Two outcomes of a handover: chat feature disabled, or generic success.
 */
package com.elrefen.assistant.domain.model

enum class HandoverResult {
    ERROR_CUSTOMER_CARE_CHAT_FEATURE_DISABLED, GENERIC_SUCCESS
}
