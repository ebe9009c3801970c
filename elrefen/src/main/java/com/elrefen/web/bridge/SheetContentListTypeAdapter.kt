/*
 * Moshi adapter for the polymorphic SheetContent.List. It reads the whole JSON value into a map,
 * picks the subtype from its listType field, and decodes the items with a list adapter for that
 * subtype's row class. Anything that is not a JSON object, or has an unrecognised type, becomes
 * Unknown. On writing, each known subtype goes to the adapter for its own runtime class, and null
 * or Unknown is written as JSON null.
 */
package com.elrefen.web.bridge

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.elrefen.commons.exhaustive
import com.elrefen.web.bridge.SheetContentListType.ACTIONS
import com.elrefen.web.bridge.SheetContentListType.INFORMATIVE
import com.elrefen.web.bridge.SheetContentListType.SINGLE_SELECTION
import com.elrefen.web.bridge.SheetContentListType.UNKNOWN

internal class SheetContentListTypeAdapter(
    val moshi: Moshi
) : JsonAdapter<SheetContent.List?>() {

    /**
     * readJsonValue consumes the whole value first, so the fields can be read in any order and
     * items can be decoded later with fromJsonValue.
     */
    override fun fromJson(reader: JsonReader): SheetContent.List? =
        reader.readJsonValue().let { json ->
            if (json is Map<*, *>) {
                // Moshi's readJsonValue gives JSON objects as maps with string keys, so this
                // unchecked cast holds for any map reached here.
                json as Map<String, Any?>
                // The mapping of the listType string to an enum value, including null, is decided
                // by toSheetContentListType.
                val listType = (json["listType"] as? String).toSheetContentListType()
                // A missing or non-string id falls back to this literal in all three list
                // branches.
                val unknown = "unknown"
                when (listType) {
                    SINGLE_SELECTION -> {
                        val rowType = Types.newParameterizedType(
                            List::class.java,
                            SheetComponentListSingleSelectionRow::class.java
                        )
                        val adapter = moshi.adapter<List<SheetComponentListSingleSelectionRow>?>(rowType)
                        // If items is absent or null, the result is an empty list rather than a
                        // failure.
                        val items = adapter.fromJsonValue(json["items"]).orEmpty()
                        // autoSubmit must be present as a JSON boolean, and selectedIds as an
                        // array of strings, or these casts throw and decoding fails. For example,
                        // {"listType":…,"items":[]} with no autoSubmit throws here.
                        SheetContent.List.SingleSelection(
                            id = json["id"] as String? ?: unknown,
                            autoSubmit = json["autoSubmit"] as Boolean,
                            items = items,
                            selectedIds = json["selectedIds"] as List<String>
                        )
                    }
                    ACTIONS -> {
                        val rowType = Types.newParameterizedType(
                            List::class.java,
                            SheetComponentListActionsRow::class.java
                        )
                        val adapter = moshi.adapter<List<SheetComponentListActionsRow>?>(rowType)
                        val items = adapter.fromJsonValue(json["items"]).orEmpty()
                        SheetContent.List.Actions(
                            id = json["id"] as String? ?: unknown,
                            autoSubmit = json["autoSubmit"] as Boolean,
                            items = items
                        )
                    }
                    INFORMATIVE -> {
                        val rowType = Types.newParameterizedType(
                            List::class.java,
                            SheetComponentListInformativeRow::class.java
                        )
                        val adapter = moshi.adapter<List<SheetComponentListInformativeRow>?>(rowType)
                        val items = adapter.fromJsonValue(json["items"]).orEmpty()
                        SheetContent.List.Informative(
                            id = json["id"] as String? ?: unknown,
                            autoSubmit = json["autoSubmit"] as Boolean,
                            items = items
                        )
                    }
                    // An unrecognised listType yields an empty Unknown instead of an error, so the
                    // rest of the message can still be parsed.
                    UNKNOWN -> SheetContent.List.Unknown()
                }
            } else {
                // For example, a JSON array or string in this position also decodes to Unknown.
                SheetContent.List.Unknown()
            }
        }

    /**
     * Unknown is written as JSON null, just like a null value, so it does not round-trip back to
     * Unknown through fromJson.
     */
    override fun toJson(writer: JsonWriter, sheetContent: SheetContent.List?) {
        when (sheetContent) {
            null, is SheetContent.List.Unknown -> writer.nullValue()
            is SheetContent.List.SingleSelection,
            is SheetContent.List.Actions,
            is SheetContent.List.Informative -> moshi.adapter(sheetContent.javaClass).toJson(writer, sheetContent)
        }.exhaustive
    }
}
