/*
 * Describes a bottom sheet that a SHEET message carries: optional texts and an ordered list of
 * SheetContent entries. SheetContent is a sealed tree of three list kinds, a bottom action block
 * and two Unknown fallbacks. Lists are decoded through SheetContentListTypeAdapterFactory, which
 * Moshi consults only for the exact SheetContent.List type. toSheetContentListType maps a raw
 * string to the enum that picks the list kind.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

// The payload of a SHEET message: a bottom sheet with its lists and buttons.

data class Sheet(
    @Json(name = "title") val title: String? = null,
    @Json(name = "subtitle") val subtitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "content") val content: kotlin.collections.List<SheetContent>,
)

/**
 * Every entry has an id and an autoSubmit flag, so callers can read both without checking the
 * subtype.
 */
sealed class SheetContent {
    abstract val id: String
    abstract val autoSubmit: Boolean

    /** A content type this app does not know. */
    class Unknown : SheetContent() {
        /**
         * The fixed id "unknown" and autoSubmit false give an unrecognised entry a harmless value.
         */
        override val id: String = "unknown"
        override val autoSubmit: Boolean = false
    }

    sealed class List : SheetContent() {
        /**
         * items are the rows, and selectedIds lists row ids given as selected.
         */
        data class SingleSelection(
            override val id: String,
            override val autoSubmit: Boolean,
            val items: kotlin.collections.List<SheetComponentListSingleSelectionRow>,
            val selectedIds: kotlin.collections.List<String>,
        ) : List()

        data class Actions(
            override val id: String,
            override val autoSubmit: Boolean,
            val items: kotlin.collections.List<SheetComponentListActionsRow>,
        ) : List()

        data class Informative(
            override val id: String,
            override val autoSubmit: Boolean,
            val items: kotlin.collections.List<SheetComponentListInformativeRow>,
        ) : List()

        /** A list type this app does not know. */
        class Unknown : List() {
            /**
             * Has the same fixed values as SheetContent.Unknown, but for an unknown list kind.
             */
            override val id: String = "unknown"
            override val autoSubmit: Boolean = false
        }
    }

    /**
     * autoSubmit defaults to true here, unlike both Unknown types. The JSON key "link" fills the
     * property linkButton.
     */
    data class BottomActions(
        @Json(name = "id") override val id: String,
        @Json(name = "autoSubmit") override val autoSubmit: Boolean = true,
        @Json(name = "primaryButton") val primaryButton: SheetComponentButton,
        @Json(name = "secondaryButton") val secondaryButton: SheetComponentButton? = null,
        @Json(name = "link") val linkButton: SheetComponentLink? = null,
    ) : SheetContent()
}

enum class SheetContentListType { SINGLE_SELECTION, ACTIONS, INFORMATIVE, UNKNOWN }

/**
 * The match is exact and case-sensitive. "ACTIONS" gives ACTIONS, while "actions", null or any
 * other text gives UNKNOWN.
 */
fun String?.toSheetContentListType(): SheetContentListType = when (this) {
    "SINGLE_SELECTION" -> SheetContentListType.SINGLE_SELECTION
    "ACTIONS" -> SheetContentListType.ACTIONS
    "INFORMATIVE" -> SheetContentListType.INFORMATIVE
    else -> SheetContentListType.UNKNOWN
}

/** Decodes a sheet's lists by their listType. */
internal class SheetContentListTypeAdapterFactory : JsonAdapter.Factory {
    /**
     * Returning null for every other type, including List's own subclasses, lets Moshi fall
     * through to its other adapters.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == SheetContent.List::class.java) SheetContentListTypeAdapter(moshi) else null
}

data class SheetComponentButton(@Json(name = "text") val text: String)

data class SheetComponentLink(
    @Json(name = "text") val text: String,
    @Json(name = "withChevron") val withChevron: Boolean? = null,
)

/**
 * The icon size is optional; SheetComponentListIconSize is declared elsewhere.
 */
data class SheetComponentListSelectableIcon(
    @Json(name = "url") val url: String,
    @Json(name = "urlDark") val urlDark: String? = null,
    @Json(name = "size") val size: SheetComponentListIconSize? = null,
)

data class SheetComponentListSingleSelectionRow(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "icon") val icon: SheetComponentListSelectableIcon? = null,
)

data class SheetComponentListActionsIcon(
    @Json(name = "url") val url: String,
    @Json(name = "urlDark") val urlDark: String? = null,
)

/**
 * style defaults to NORMAL when the key is missing.
 */
data class SheetComponentListActionsRow(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "style") val style: SheetComponentListActionsRowStyle = SheetComponentListActionsRowStyle.NORMAL,
    @Json(name = "icon") val icon: SheetComponentListActionsIcon? = null,
)

/**
 * Bullet has no URL, while Regular and Small both need a url and accept an optional urlDark.
 */
sealed class SheetComponentListInformativeIcon {
    object Bullet : SheetComponentListInformativeIcon()

    data class Regular(@Json(name = "url") val url: String, @Json(name = "urlDark") val urlDark: String? = null) :
        SheetComponentListInformativeIcon()

    data class Small(@Json(name = "url") val url: String, @Json(name = "urlDark") val urlDark: String? = null) :
        SheetComponentListInformativeIcon()
}

data class SheetComponentListInformativeRow(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "icon") val icon: SheetComponentListInformativeIcon? = null,
)
