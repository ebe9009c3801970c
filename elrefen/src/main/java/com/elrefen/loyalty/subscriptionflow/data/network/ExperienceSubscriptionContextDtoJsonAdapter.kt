/*
 * Converts ExperienceSubscriptionContextDto to and from a JSON object with the keys email,
 * phoneNumber, selectedPrizeIds and emailConsent. The constructor resolves one delegate adapter
 * per value type from Moshi. fromJson and toJson route every field through those delegates.
 * Reading needs all four keys with non-null values and skips any other key, while writing emits
 * the four keys in a fixed order.
 */
package com.elrefen.loyalty.subscriptionflow.data.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperienceSubscriptionContextDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExperienceSubscriptionContextDto>() {
    /**
     * The order of these keys fixes the indexes that selectName returns: 0 is email, 1
     * phoneNumber, 2 selectedPrizeIds and 3 emailConsent, so reordering them means renumbering the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "phoneNumber", "selectedPrizeIds", "emailConsent"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "email")

    private val stringListAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(
        List::class.java, String::class.java), emptySet(), "selectedPrizeIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "emailConsent")

    override fun toString(): String {
        // 54 is the exact length: 21 characters for "GeneratedJsonAdapter(", 32 for the class name
        // and 1 for ")".
        return buildString(54) {
          append("GeneratedJsonAdapter(").append("ExperienceSubscriptionContextDto")
          append(')')
        }
      }

    override fun fromJson(reader: JsonReader): ExperienceSubscriptionContextDto {
        // A null here means the key has not been seen yet; the checks after endObject turn it into
        // a missing-property error.
        var email: String? = null
        var phoneNumber: String? = null
        var selectedPrizeIds: List<String>? = null
        var emailConsent: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit JSON null fails at once through unexpectedNull, which is a different
                // error from an absent key.
                0 -> email = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> phoneNumber = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                2 -> selectedPrizeIds = stringListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("selectedPrizeIds", "selectedPrizeIds", reader)
                3 -> emailConsent = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("emailConsent", "emailConsent", reader)
                -1 -> {
                    // An unmatched name is left unconsumed, so both the name and its whole value,
                    // nested or not, must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"email":"a","phoneNumber":"b","selectedPrizeIds":[]} gets here with
        // emailConsent still null, so missingProperty throws for it.
        val result = ExperienceSubscriptionContextDto(email = email ?: throw Util.missingProperty("email",
                "email", reader),phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber",
                "phoneNumber", reader),selectedPrizeIds = selectedPrizeIds ?: throw Util.missingProperty(
                "selectedPrizeIds", "selectedPrizeIds", reader),emailConsent = emailConsent ?: throw Util.missingProperty("emailConsent",
                "emailConsent", reader)
        )
        return result
    }

    override fun toJson(writer: JsonWriter, value: ExperienceSubscriptionContextDto?) {
        if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.name("selectedPrizeIds")
        stringListAdapter.toJson(writer, value.selectedPrizeIds)
        writer.name("emailConsent")
        booleanAdapter.toJson(writer, value.emailConsent)
        writer.endObject()
      }
}
