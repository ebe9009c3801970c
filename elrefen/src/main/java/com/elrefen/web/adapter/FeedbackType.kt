/*
 * Two feedback levels that ShowFeedback's snack bar takes as its type.
 */
package com.elrefen.web.adapter

enum class FeedbackType {
    CRITICAL,
    INFORMATIVE,
}
