package compat

import android.view.WindowInsetsController

/** Sets the status bar's text to dark or light through the window's insets controller (API 30+). */
object InsetsControllerCalls {
    fun applyDarkStatusBarText(controller: WindowInsetsController) =
        controller.setSystemBarsAppearance(
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
        )

    fun applyLightStatusBarText(controller: WindowInsetsController) =
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
}
