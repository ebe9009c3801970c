/*
 * Converts the network DTOs that describe tabs into the app's data models. toTabData is the entry
 * point: it runs a tab's functionality, deep links, top bar and bottom bar through the other
 * converters here. Nullable flags from the server are replaced with false, so the data models hold
 * plain Booleans.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO
import com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO
import com.elrefen.messenger.bottomnavbar.data.api.TabDTO
import com.elrefen.messenger.bottomnavbar.data.api.TopNavBarDTO

/**
 * Flattens the nested title into text and showText, and passes the icon DTO through unchanged,
 * null included.
 */
internal fun BottomNavBarDTO.toBottomNavBarData(): BottomNavBarData {
    return BottomNavBarData(
        text = title.text,
        showText = title.showText,
        icon = iconEnum,
    )
}

/**
 * The when has no else branch, so it must cover every DTO subtype, and any new subtype needs a
 * branch here. A missing openStayModesOnNewWindow or shouldShowSplashDuringTabPreload becomes
 * false, so a web tab sent with only a url never splashes or opens a new window.
 */
internal fun FunctionalityDTO.toFunctionalityData(): FunctionalityData =
    when (this) {
        is FunctionalityDTO.NativeFunctionalityDTO ->
            FunctionalityData.NativeFunctionalityData(
                id = this.id,
            )
        is FunctionalityDTO.WebFunctionalityDTO ->
            FunctionalityData.WebFunctionalityData(
                url = this.url,
                refreshUrl = this.refreshUrl,
                externalRenewSessionUrl = this.externalRenewSessionUrl,
                openStayModesOnNewWindow = this.openStayModesOnNewWindow ?: false,
                shouldShowSplashDuringTabPreload = this.shouldShowSplashDuringTabPreload ?: false,
            )
        is FunctionalityDTO.WebSectionsFunctionalityDTO ->
            FunctionalityData.WebSectionsFunctionalityData(
                sections = this.sections.map { it.toSectionData() },
                externalRenewSessionUrl = this.externalRenewSessionUrl,
                shouldShowSplashDuringTabPreload = this.shouldShowSplashDuringTabPreload ?: false,
            )
        // The default DTO maps to the EmptyFunctionalityData singleton, so callers test for that
        // object rather than for null.
        FunctionalityDTO.DefaultFunctionalityDTO -> FunctionalityData.EmptyFunctionalityData
    }

/**
 * Copies each field of a section as it is; statLabel stays nullable.
 */
internal fun FunctionalityDTO.WebSectionsFunctionalityDTO.SectionDTO.toSectionData(): FunctionalityData.WebSectionsFunctionalityData.SectionData {
    return FunctionalityData.WebSectionsFunctionalityData.SectionData(
        name = this.name,
        url = this.url,
        statLabel = this.statLabel,
    )
}

/**
 * A missing isLanding is read as false. Each deep link keeps only its regex string, and the mapped
 * lists keep the order the server sent.
 */
internal fun TabDTO.toTabData(): TabData {
    return TabData(
        id = id,
        isLanding = isLanding ?: false,
        screenName = screenName,
        functionality = functionality.toFunctionalityData(),
        deepLinks = deeplinks.map { DeepLinkData(regex = it.regex) },
        topNavBar = topNavBar.toTopNavBarData(),
        bottomNavBar = bottomNavBar.toBottomNavBarData(),
    )
}

internal fun TopNavBarDTO.TopNavBarActionDTO.toTopNavBarActionData(): TopNavBarActionData {
    return TopNavBarActionData(
        name = this.name,
        iconEnum = this.iconEnum,
        iconUrl = this.iconUrl,
        url = this.url,
        badge = this.badge,
        trackingProperties = this.trackingProperties,
    )
}

/**
 * Maps the left and right action lists element by element, in order; the title and colors are
 * copied as they are.
 */
internal fun TopNavBarDTO.toTopNavBarData(): TopNavBarData {
    return TopNavBarData(
        leftActions = this.leftActions.map { it.toTopNavBarActionData() },
        rightActions = this.rightActions.map { it.toTopNavBarActionData() },
        title = this.title,
        backgroundColor = this.backgroundColor,
        colorVariant = this.colorVariant,
    )
}
