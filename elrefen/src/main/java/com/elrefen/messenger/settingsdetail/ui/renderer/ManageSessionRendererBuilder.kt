/*
 * Registers the one injected ManageSessionRenderer as prototype and maps every
 * DeviceSessionViewModel, whatever its data, to that renderer's class.
 */
package com.elrefen.messenger.settingsdetail.ui.renderer

import com.pedrogomez.renderers.RendererBuilder
import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel

class ManageSessionRendererBuilder(renderer: ManageSessionRenderer) :
    RendererBuilder<DeviceSessionViewModel>(setOf(renderer)) {

    override fun getPrototypeClass(content: DeviceSessionViewModel): Class<*> {
        return ManageSessionRenderer::class.java
    }
}
