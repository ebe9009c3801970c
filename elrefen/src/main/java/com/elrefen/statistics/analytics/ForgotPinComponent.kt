package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent
import com.elrefen.statistics.analytics.domain.dsl.ComponentBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking

/**
 * Primary button component tapped when the user forgot the PIN.
 *
 * @param copy The text of the button, if any.
 */
internal class ForgotPinComponent(
    private val copy: String?
) : (ComponentBuilder) -> Unit {

    /**
     * The type is always PrimaryButton.
     */
    override fun invoke(componentBuilder: ComponentBuilder) {
        componentBuilder.componentType(AnalyticsEvent.ComponentType.PrimaryButton)
        // A null copy leaves component_copy out. Otherwise the copy is stored normalized.
        copy?.let { componentBuilder.propertiesMap["component_copy"] = it.normalizeForTracking() }
    }
}
