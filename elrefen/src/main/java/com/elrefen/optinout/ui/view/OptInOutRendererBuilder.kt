/*
 * Registers OptInOutRenderer as the single prototype and maps every SDK row to that class.
 */
package com.elrefen.optinout.ui.view

import com.pedrogomez.renderers.RendererBuilder

class OptInOutRendererBuilder(
    renderer: OptInOutRenderer
) : RendererBuilder<OptInOutSdkViewModel>(setOf(renderer)) {

    override fun getPrototypeClass(content: OptInOutSdkViewModel) = OptInOutRenderer::class.java
}
