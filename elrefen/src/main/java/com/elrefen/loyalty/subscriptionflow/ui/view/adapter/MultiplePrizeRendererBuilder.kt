/*
 * Renders every prize row with the one MultiplePrizeRenderer passed in, because the builder's only
 * prototype is that renderer.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.adapter

import com.elrefen.loyalty.subscriptionflow.ui.viewmodel.PrizeViewModel
import com.pedrogomez.renderers.RendererBuilder

class MultiplePrizeRendererBuilder(renderer: MultiplePrizeRenderer) : RendererBuilder<PrizeViewModel>(setOf(renderer)) {
    /**
     * The prize is ignored, so every row gets this renderer's class.
     */
    override fun getPrototypeClass(content: PrizeViewModel) = MultiplePrizeRenderer::class.java
}
