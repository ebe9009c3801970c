/*
 * Converts the data-layer bottom bar and tab models into domain objects. Each TabData becomes a
 * Tab subtype chosen by its functionality, and every produced tab maps its top bar through
 * toTopNavBar and its bottom bar through toBottomNavBar. Unknown native functionality ids and
 * empty functionality yield null instead of a tab, so callers must drop those entries. Icon enum
 * values become theme attribute ids from R.attr, not drawable ids, so the drawable is resolved
 * against the active theme.
 */
package com.elrefen.messenger.bottomnavbar.domain

import com.elrefen.messenger.bottomnavbar.data.BottomNavBarData
import com.elrefen.messenger.bottomnavbar.data.FunctionalityData
import com.elrefen.messenger.bottomnavbar.data.TabData
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO.BottomNavBarIconDTO
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarDTO.BottomNavBarIconDTO.*
import com.elrefen.messenger.bottomnavbar.data.api.FunctionalityDTO.NativeFunctionalityDTO.NativeFunctionalityIdDTO
import com.elrefen.ui.common.component.topbar.ColorVariant
import telefonica.de.blau.R

/**
 * iconResource stays null when the data has no icon; otherwise it is resolved by toIconResource.
 */
fun BottomNavBarData.toBottomNavBar() = BottomNavBar(
    text = text,
    showText = showText,
    iconResource = icon?.toIconResource()
)

/**
 * The when covers every enum constant with no else branch, so a new icon constant will not compile
 * until it is mapped here. UNKNOWN shares the brand icon as its fallback.
 */
fun BottomNavBarIconDTO.toIconResource() = when (this) {
    BRAND_ICON, UNKNOWN -> R.attr.drawableBrandIcon
    GRAPH_ICON -> R.attr.drawableGraphIcon
    REPAIR_TOOLS_ICON -> R.attr.drawableRepairToolsIcon
    ICON_AURA -> R.attr.drawableAura
    ICON_BOX -> R.attr.drawableIconBox
    ICON_INVOICE_PLAN_FILE -> R.attr.drawableIconInvoicePlanFile
    ICON_SHOPPING_CART -> R.attr.drawableIconShoppingCart
    ICON_SHOPPING_BAG -> R.attr.drawableIconShoppingBag
    ICON_QUESTION -> R.attr.drawableIconQuestion
    ICON_HOME -> R.attr.drawableIconHome
    ICON_TAG -> R.attr.drawableIconTag
    ICON_GIFT -> R.attr.drawableIconGift
    ICON_MENU -> R.attr.drawableIconMenu
    ICON_EYE -> R.attr.drawableIconEye
    ICON_PREPAID -> R.attr.drawableIconPrepaid
    ICON_DOLLAR_SYMBOL_CIRCLE -> R.attr.drawableIconDollarSymbolCircle
}

/**
 * defaultColorVariant is only forwarded to toTopNavBar, where it applies when the tab's own color
 * variant string is neither "REGULAR" nor "INVERSE". The nullable result covers functionality that
 * has no tab type.
 */
internal fun TabData.toTab(defaultColorVariant: ColorVariant): Tab? = when (functionality) {
    is FunctionalityData.NativeFunctionalityData -> when (functionality.id) {
        // The AURA id becomes an AssistantTab, the type that GetAssistantTabs selects.
        NativeFunctionalityIdDTO.AURA -> Tab.AssistantTab(
            id = TabId(id),
            isLanding = isLanding,
            screenName = screenName,
            deepLinks = deepLinks,
            topNavBar = topNavBar.toTopNavBar(defaultColorVariant),
            bottomNavBar = bottomNavBar.toBottomNavBar()
        )

        NativeFunctionalityIdDTO.SUPPORT -> Tab.SupportTab(
            id = TabId(id),
            isLanding = isLanding,
            screenName = screenName,
            deepLinks = deepLinks,
            topNavBar = topNavBar.toTopNavBar(defaultColorVariant),
            bottomNavBar = bottomNavBar.toBottomNavBar()
        )

        // An unrecognised native id produces no tab at all rather than a placeholder.
        NativeFunctionalityIdDTO.UNKNOWN -> null
    }

    is FunctionalityData.WebFunctionalityData -> Tab.WebTab(
        id = TabId(id),
        isLanding = isLanding,
        screenName = screenName,
        deepLinks = deepLinks,
        topNavBar = topNavBar.toTopNavBar(defaultColorVariant),
        bottomNavBar = bottomNavBar.toBottomNavBar(),
        url = functionality.url,
        refreshUrl = functionality.refreshUrl,
        externalRenewSessionUrl = functionality.externalRenewSessionUrl,
        openStayModesOnNewWindow = functionality.openStayModesOnNewWindow,
        shouldShowSplashDuringTabPreload = functionality.shouldShowSplashDuringTabPreload
    )

    is FunctionalityData.WebSectionsFunctionalityData -> Tab.WebSectionsTab(
        id = TabId(id),
        isLanding = isLanding,
        screenName = screenName,
        deepLinks = deepLinks,
        topNavBar = topNavBar.toTopNavBar(defaultColorVariant),
        bottomNavBar = bottomNavBar.toBottomNavBar(),
        sections = functionality.sections,
        externalRenewSessionUrl = functionality.externalRenewSessionUrl,
        shouldShowSplashDuringTabPreload = functionality.shouldShowSplashDuringTabPreload
    )

    // EmptyFunctionalityData is matched by equality, not with is, so it is a single object.
    FunctionalityData.EmptyFunctionalityData -> null
}
