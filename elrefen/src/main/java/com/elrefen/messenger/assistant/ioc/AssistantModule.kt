/*
 * Supplies assistant UI dependencies. It gives a deep-link listener built from an Android Context,
 * and it exposes the graph card renderer implementation under the CardGraphRenderer type.
 */
package com.elrefen.messenger.assistant.ioc

import shared.DeepLinkTappedListener

import android.content.Context

import com.elrefen.assistant.ui.cards.renderers.CardActionOpenUrlRenderer
import com.elrefen.assistant.ui.cards.renderers.CardGraphRenderer
import com.elrefen.assistant.ui.views.conversational.graphs.AssistantCardGraphCardRenderer

open class AssistantModule {

    fun provideDeepLinkListener(
            context: Context
    ): CardActionOpenUrlRenderer.OnDeepLinkTappedListener = DeepLinkTappedListener(context)

    /**
     * The cast only fixes the provided type as CardGraphRenderer, so consumers depend on that
     * type, not the concrete renderer.
     */
    fun provideCardFactory(impl: AssistantCardGraphCardRenderer) = impl as CardGraphRenderer
}
