/*
 * Turns sheet component descriptions from the web bridge into the sheet library's row, button and
 * icon models. Icons are loaded through a DrawableLoader in suspending calls that take both a
 * light and a dark URL. A failed load drops the icon or falls back to InformativeIcon.a, and the
 * row is still built.
 */
package com.elrefen.web.bridge.sheet

import com.lordalin.mistica.sheet.ActionButton
import com.lordalin.mistica.sheet.InformativeIcon
import com.lordalin.mistica.sheet.RowAction
import com.lordalin.mistica.sheet.RowActionStyle
import com.lordalin.mistica.sheet.RowInformative
import com.lordalin.mistica.sheet.RowSelectable
import com.lordalin.mistica.sheet.SelectableAsset
import com.elrefen.common.imageloader.DrawableLoader
import com.elrefen.web.bridge.SheetComponentButton
import com.elrefen.web.bridge.SheetComponentLink
import com.elrefen.web.bridge.SheetComponentListActionsRow
import com.elrefen.web.bridge.SheetComponentListActionsRowStyle
import com.elrefen.web.bridge.SheetComponentListIconSize
import com.elrefen.web.bridge.SheetComponentListInformativeIcon
import com.elrefen.web.bridge.SheetComponentListInformativeRow
import com.elrefen.web.bridge.SheetComponentListSelectableIcon
import com.elrefen.web.bridge.SheetComponentListSingleSelectionRow

/**
 * A null icon, Bullet, or a Regular or Small icon whose drawable fails to load all map to
 * InformativeIcon.a; a loaded drawable becomes Icon or SmallIcon according to the variant.
 */
private suspend fun SheetComponentListInformativeIcon?.toInformativeIcon(loader: DrawableLoader) =
    when (this) {
        null, SheetComponentListInformativeIcon.Bullet -> InformativeIcon.a
        is SheetComponentListInformativeIcon.Regular -> loader.load(this.url, this.urlDark)
            ?.let { InformativeIcon.Icon(it) } ?: InformativeIcon.a
        is SheetComponentListInformativeIcon.Small -> loader.load(this.url, this.urlDark)
            ?.let { InformativeIcon.SmallIcon(it) } ?: InformativeIcon.a
    }

/**
 * Returns null when the drawable cannot be loaded, so RowSelectable then gets no asset.
 */
private suspend fun SheetComponentListSelectableIcon.toSelectableAsset(loader: DrawableLoader): SelectableAsset? {
    val drawable = loader.load(this.url, this.urlDark)
        ?: return null

    return when (this.size) {

        // we define null as LARGE
        null, SheetComponentListIconSize.LARGE -> SelectableAsset.Image(drawable)
        SheetComponentListIconSize.SMALL -> SelectableAsset.SmallImage(drawable)
    }
}

/**
 * Selection comes from whether this row's id is in selectedIds, so rows with duplicate ids share
 * one state; a missing title becomes an empty string.
 */
internal suspend fun SheetComponentListSingleSelectionRow.mapToViewModel(
    drawableLoader: DrawableLoader,
    selectedIds: Set<String>
) = RowSelectable(
    id = this.id,
    title = this.title ?: "",
    description = this.description,
    asset = this.icon?.toSelectableAsset(drawableLoader),
    selected = this.id in selectedIds
)

internal fun SheetComponentButton.toActionButton() = ActionButton(
    label = this.text
)

/**
 * Unlike buttons, links can show a navigation chevron; a null withChevron counts as false.
 */
internal fun SheetComponentLink.toActionButton() = ActionButton(
    label = this.text,
    displaysNavigation = withChevron ?: false
)

/**
 * The icon is null both when none is given and when loading fails.
 */
internal suspend fun SheetComponentListActionsRow.mapToViewModel(drawableLoader: DrawableLoader) =
    RowAction(
        id = id,
        title = title,
        style = style.mapToViewModel(),
        icon = icon?.let { drawableLoader.load(it.url, it.urlDark) }
    )

/**
 * This when must cover every style value, so adding an enum value breaks compilation here until it
 * is mapped.
 */
internal fun SheetComponentListActionsRowStyle.mapToViewModel() = when (this) {
    SheetComponentListActionsRowStyle.DESTRUCTIVE -> RowActionStyle.Destructive
    SheetComponentListActionsRowStyle.NORMAL -> RowActionStyle.Default
}

internal suspend fun SheetComponentListInformativeRow.mapToViewModel(drawableLoader: DrawableLoader) =
    RowInformative(
        id = id,
        title = title,
        description = description,
        icon = icon.toInformativeIcon(drawableLoader)
    )
