/*
 * Converts ExperienceSubscriptionFlowContentDto to and from a JSON object with nine keys. The
 * constructor looks up delegates from Moshi for strings, string lists, booleans and the nested
 * SelectionDto, PrizeDto list, LegalInfoDto and ActionDto types. fromJson collects each key into a
 * nullable local, then builds the object only after the closing brace, once every field has been
 * seen. toJson writes all nine keys in one fixed order and hands nested values to the same
 * delegates, so their shape depends on whatever adapters Moshi supplies for those types.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperienceSubscriptionFlowContentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExperienceSubscriptionFlowContentDto>() {
    /**
     * selectName returns the position of a key in this list: 0 title, 1 selection, 2 prizes, 3
     * legalGrounds, 4 completedAction, 5 name, 6 category, 7 userEmails, 8 askForEmailConsent. The
     * when branches in fromJson rely on these numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "selection", "prizes", "legalGrounds", "completedAction", "name", "category", "userEmails",
            "askForEmailConsent"
    )

    /**
     * This one delegate serves all three string fields: title, name and category.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val selectionDtoAdapter: JsonAdapter<SelectionDto> = moshi.adapter(SelectionDto::class.java,
        emptySet(), "selection")

    /**
     * Built as List<PrizeDto>, so each array element is read by Moshi's PrizeDto adapter.
     */
    private val prizeListAdapter: JsonAdapter<List<PrizeDto>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, PrizeDto::class.java), emptySet(), "prizes")

    private val legalInfoDtoAdapter: JsonAdapter<LegalInfoDto> = moshi.adapter(LegalInfoDto::class.java,
        emptySet(), "legalGrounds")

    private val actionDtoAdapter: JsonAdapter<ActionDto> = moshi.adapter(ActionDto::class.java,
        emptySet(), "completedAction")

    /**
     * Used for userEmails; a JSON null in place of the array is rejected in fromJson.
     */
    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "userEmails")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "askForEmailConsent")

    override fun toString(): String {
        // 58 is the exact length: 21 characters for "GeneratedJsonAdapter(", 36 for the class name
        // and 1 for ")".
        return buildString(58) {
          append("GeneratedJsonAdapter(").append("ExperienceSubscriptionFlowContentDto")
          append(')')
        }
      }

    override fun fromJson(reader: JsonReader): ExperienceSubscriptionFlowContentDto {
        // Each local stays null until its key is read, which is how the checks after endObject
        // tell that a key was absent.
        var title: String? = null
        var selection: SelectionDto? = null
        var prizes: List<PrizeDto>? = null
        var legalGrounds: LegalInfoDto? = null
        var completedAction: ActionDto? = null
        var name: String? = null
        var category: String? = null
        var userEmails: List<String>? = null
        var askForEmailConsent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may come in any order; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                // A JSON null for any known key throws through unexpectedNull here instead of
                // being stored.
                0 -> title = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> selection = selectionDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("selection", "selection", reader)
                2 -> prizes = prizeListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("prizes", "prizes", reader)
                3 -> legalGrounds = legalInfoDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalGrounds", "legalGrounds", reader)
                4 -> completedAction = actionDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("completedAction", "completedAction", reader)
                5 -> name = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("name", "name", reader)
                6 -> category = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("category", "category", reader)
                7 -> userEmails = stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("userEmails", "userEmails", reader)
                8 -> askForEmailConsent = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("askForEmailConsent", "askForEmailConsent", reader)
                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its whole
                    // value are skipped to keep the reader in step.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Fields are checked in declaration order, so the first absent one is reported. For
        // example, a body without prizes or category fails naming prizes.
        val result = ExperienceSubscriptionFlowContentDto(title = title ?: throw Util.missingProperty("title",
                "title", reader),selection = selection ?: throw Util.missingProperty("selection", "selection",
                reader),prizes = prizes ?: throw Util.missingProperty("prizes", "prizes", reader),legalGrounds =
                legalGrounds ?: throw Util.missingProperty("legalGrounds", "legalGrounds", reader),completedAction
                = completedAction ?: throw Util.missingProperty("completedAction", "completedAction", reader),name =
                name ?: throw Util.missingProperty("name", "name", reader),category = category ?: throw
                Util.missingProperty("category", "category", reader),userEmails = userEmails ?: throw
                Util.missingProperty("userEmails", "userEmails", reader),askForEmailConsent = askForEmailConsent ?:
                throw Util.missingProperty("askForEmailConsent", "askForEmailConsent", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ExperienceSubscriptionFlowContentDto?) {
        // Null is refused rather than written as JSON null; wrapping the adapter with nullSafe()
        // handles nulls instead.
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("selection")
        // Nested objects are written by their own delegates, so their keys come from those
        // adapters and not from this class.
        selectionDtoAdapter.toJson(writer, value.selection)
        writer.name("prizes")
        prizeListAdapter.toJson(writer, value.prizes)
        writer.name("legalGrounds")
        legalInfoDtoAdapter.toJson(writer, value.legalGrounds)
        writer.name("completedAction")
        actionDtoAdapter.toJson(writer, value.completedAction)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("category")
        stringAdapter.toJson(writer, value.category)
        writer.name("userEmails")
        stringListAdapter.toJson(writer, value.userEmails)
        writer.name("askForEmailConsent")
        booleanAdapter.toJson(writer, value.askForEmailConsent)
        writer.endObject()
      }
}
