package com.elrefen.support.area.ui.view.renderer

/** Puts one module of the support tab into its container. */
interface SupportAreaRenderer {
    fun render()

    /** Called when the tab's screen goes; renderers that hold resources release them. */
    fun onDestroy() {}
}
