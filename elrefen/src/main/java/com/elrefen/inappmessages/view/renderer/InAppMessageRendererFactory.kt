/*
 * Maps an in-app message to its renderer by asking the injected provider for a carousel renderer.
 */
package com.elrefen.inappmessages.view.renderer

import com.elrefen.inappmessages.domain.model.CarouselMessage
import com.elrefen.inappmessages.domain.model.ModuleMessage
import javax.inject.Provider

class InAppMessageRendererFactory(
    private val carouselMessageRendererProvider: Provider<CarouselMessageRenderer>
) {

    fun get(message: ModuleMessage): InAppMessageRenderer {
        // This `when` has no else branch, so it compiles only while every ModuleMessage subtype is
        // matched here.
        return when (message) {
            is CarouselMessage -> carouselMessageRendererProvider.get()
        }
    }
}
