/*
 * Defines two singleton inbox view effects as a closed set.
 */
package com.elrefen.inbox.feed.ui.view.model

internal sealed class InboxViewEffect {
    object DefaultEffect : InboxViewEffect()
    object AlternateEffect : InboxViewEffect()
}
