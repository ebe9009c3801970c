/*
 * Two app visibility states; only TO_FOREGROUND counts as foreground.
 */
package com.elrefen.inbox.feed.domain

enum class InboxLifecycleEvent {

    TO_BACKGROUND,
    TO_FOREGROUND;

    fun isForeground() = this == TO_FOREGROUND
}
