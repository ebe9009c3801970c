/*
 * Builds reusable lambda blocks that fill the analytics event DSL builders. Component blocks set a
 * component type and store normalized text under "component_copy", content blocks set a category
 * and group, and popup blocks fill a module's name and value. Each block runs only when the
 * builder it is passed to invokes it. Text from the screen goes through normalizeForTracking, but
 * the permission name and the allow/deny value are sent as built.
 */
package com.elrefen.statistics.analytics

import com.elrefen.statistics.analytics.domain.AnalyticsEvent.ComponentType
import com.elrefen.statistics.analytics.domain.dsl.AnalyticsEventBuilder
import com.elrefen.statistics.analytics.domain.dsl.ComponentBuilder
import com.elrefen.statistics.analytics.domain.dsl.ContentBuilder
import com.elrefen.statistics.analytics.domain.dsl.PopUpInteractionEventBuilder
import com.elrefen.statistics.analytics.domain.dsl.PopUpViewEventBuilder
import com.elrefen.statistics.analytics.util.normalizeForTracking

/**
 * The event blocks that OwnProfileAnalyticsTracker, PermissionsAnalyticsTracker and
 * MainSectionTappedBuilder fill their events with: what was tapped (component), where (content)
 * and, for popups, which popup and answer (module).
 */
internal class MainSectionTappedComponent(private val section: String) : (ComponentBuilder) -> Unit {
    /**
     * Does the same as tapped(ComponentType.Icon, section), written out here because this class
     * implements the function type instead of being a receiver lambda.
     */
    override fun invoke(componentBuilder: ComponentBuilder) {
        componentBuilder.componentType(ComponentType.Icon)
        componentBuilder.propertiesMap["component_copy"] = section.normalizeForTracking()
    }
}

/**
 * Shared by the component blocks below, so each of them sets its type and stores its normalized
 * copy under the same "component_copy" key.
 */
private fun ComponentBuilder.tapped(type: ComponentType, copy: String) {
    componentType(type)
    propertiesMap["component_copy"] = copy.normalizeForTracking()
}

/**
 * Takes no parameters, so it is a single val with the fixed copy "multilogin_menu".
 */
internal val multiloginMenuTappedBlock: AnalyticsEventBuilder.() -> Unit = {
    component { tapped(ComponentType.ChevronDown, "multilogin_menu") }
}

internal fun multiLoginOptionSelectedBlock(copy: String): AnalyticsEventBuilder.() -> Unit = {
    component { tapped(ComponentType.OptionsSheet, copy) }
}

/**
 * Puts three parts in one event: the options-sheet component with the label, the photo content
 * block and the position as text, e.g. position 2 is stored as "2" under POSITION_PROPERTY.
 */
internal fun profilePhotoOptionSelectedBlock(label: String, position: Int): AnalyticsEventBuilder.() -> Unit = {
    component { tapped(ComponentType.OptionsSheet, label) }
    content(contentBlock = photoTappedContentBlock)
    property(POSITION_PROPERTY, position.toString())
}

internal val photoTappedComponentBlock: ComponentBuilder.() -> Unit = { tapped(ComponentType.Icon, "profile_photo") }

internal val photoTappedContentBlock: ContentBuilder.() -> Unit = {
    category(PhotoTappedCategory.instance)
    group(PhotoTappedGroup.instance)
}

/**
 * Only the module name is set when the dialog is shown; the option-selected block below also sets
 * the chosen option as the value.
 */
internal fun logoutConfirmDialogShownBlock(popUpTitle: String): PopUpViewEventBuilder.() -> Unit = {
    module { name { popUpTitle.normalizeForTracking() } }
}

internal fun logoutConfirmDialogOptionSelectedBlock(popUpTitle: String, option: String): PopUpInteractionEventBuilder.() -> Unit = {
    module {
        name { popUpTitle.normalizeForTracking() }
        value { option.normalizeForTracking() }
    }
}

/** Which permission was asked (e.g. "camera") and whether the user allowed it. */
internal fun permissionResultBlock(contentName: String, granted: Boolean): PopUpInteractionEventBuilder.() -> Unit = {
    module {
        // The prefix is added without normalizing, e.g. "camera" gives "permission_camera".
        name { "permission_$contentName" }
        value { if (granted) "allow" else "deny" }
    }
}
