/*
 * Pairs an event name with a mutable property map that the tracker merges into the outgoing
 * parameters, and lists UI component types, each with the string form it carries when reported.
 */
package com.elrefen.statistics.analytics.domain

data class AnalyticsEvent(
    val name: String,
    val properties: MutableMap<String, Any?>
) {
    enum class ComponentType(val bundleName: String) {
        PrimaryButton("primary_button"),
        Link("link"),
        ChevronDown("chevron_down"),
        Row("row"),
        Icon("icon"),
        OptionsSheet("options_sheet"),
        Box("box"),
        /**
         * The two card entries join two names with a pipe, and the other entries use a single
         * name.
         */
        CardLink("card|link"),
        CardButton("card|primary_button"),
        HighlightedRow("highlighted_row"),
        SecondaryButton("secondary_button"),
        System("system"),
        Switch("switch"),
        Automatic("automatic"),
        Screen("screen"),
        Popup("popup");
    }
}
