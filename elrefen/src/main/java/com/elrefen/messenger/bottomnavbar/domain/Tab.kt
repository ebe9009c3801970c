/*
 * Domain model of the bottom navigation bar. A sealed Tab has four kinds (one web page, web
 * sections, support, assistant), and all four share an id, a landing flag, a screen name, deep
 * links and both bar descriptions. Tab, TabId and BottomNavBar are Serializable. Java
 * serialization of a tab also writes each of its properties, so every property type must be
 * serializable as well. SectionChangedEvent carries the tab that is moved to and, optionally, the
 * reason.
 */
package com.elrefen.messenger.bottomnavbar.domain

import androidx.annotation.AttrRes
import com.elrefen.core.navigation.domain.SectionStateChangedReason
import com.elrefen.messenger.bottomnavbar.data.DeepLinkData
import com.elrefen.messenger.bottomnavbar.data.FunctionalityData
import com.elrefen.ui.common.component.topbar.TopNavBar
import java.io.Serializable

/** The id the backend gives a tab ("support", "explore"...). */
data class TabId(val value: String) : Serializable {
    /**
     * Prints the bare id, so "$tabId" in a string template gives "support" rather than
     * "TabId(value=support)".
     */
    override fun toString() = value
}

/**
 * Wraps the string exactly as given. Two TabIds are equal when their values are equal, because
 * TabId is a data class.
 */
fun String.toTabId() = TabId(this)

/** One tab of the bottom navigation bar, as the backend (or the deprecated config) gives it. */
sealed class Tab : Serializable {
    abstract val id: TabId
    abstract val isLanding: Boolean
    abstract val screenName: String?
    abstract val deepLinks: List<DeepLinkData>
    abstract val topNavBar: TopNavBar
    abstract val bottomNavBar: BottomNavBar

    // Only this kind carries a single url and a refresh url. The splash and hidden top bar flags
    // default to false when they are not given.
    data class WebTab(
        override val id: TabId,
        override val isLanding: Boolean,
        override val screenName: String?,
        override val deepLinks: List<DeepLinkData>,
        override val topNavBar: TopNavBar,
        override val bottomNavBar: BottomNavBar,
        val url: String,
        val refreshUrl: String?,
        val externalRenewSessionUrl: String?,
        val openStayModesOnNewWindow: Boolean,
        val shouldShowSplashDuringTabPreload: Boolean = false,
        val shouldHideTopBar: Boolean = false,
    ) : Tab()

    // Holds the sections themselves. GetTabUrl opens such a tab on its first section's url, and
    // gives null when the list is empty.
    data class WebSectionsTab(
        override val id: TabId,
        override val isLanding: Boolean,
        override val screenName: String?,
        override val deepLinks: List<DeepLinkData>,
        override val topNavBar: TopNavBar,
        override val bottomNavBar: BottomNavBar,
        val sections: List<FunctionalityData.WebSectionsFunctionalityData.SectionData>,
        val externalRenewSessionUrl: String?,
        val shouldShowSplashDuringTabPreload: Boolean = false,
        val shouldHideTopBar: Boolean = false,
    ) : Tab()

    // Support and assistant tabs carry only the shared properties. IsAssistantTab tells the
    // assistant kind apart by its type alone.
    data class SupportTab(
        override val id: TabId,
        override val isLanding: Boolean,
        override val screenName: String?,
        override val deepLinks: List<DeepLinkData>,
        override val topNavBar: TopNavBar,
        override val bottomNavBar: BottomNavBar,
    ) : Tab()

    data class AssistantTab(
        override val id: TabId,
        override val isLanding: Boolean,
        override val screenName: String?,
        override val deepLinks: List<DeepLinkData>,
        override val topNavBar: TopNavBar,
        override val bottomNavBar: BottomNavBar,
    ) : Tab()
}

/** A tab's entry in the bar: its label, whether the label shows, and its icon (a theme attribute). */
data class BottomNavBar(
    val text: String,
    val showText: Boolean,
    @AttrRes val iconResource: Int?,
) : Serializable

/** The section the user (or the app) moves to, and why. */
data class SectionChangedEvent(
    val tabId: TabId,
    val sectionStateChangedReason: SectionStateChangedReason? = null,
)
