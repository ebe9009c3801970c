/*
 * Converts LoginResponse to and from a JSON object with seven keys. config and feedback go to
 * Moshi's adapters for their DTO types; the rest use shared String and boxed Int adapters. Reading
 * stores each value in a local and raises a matching flag. It then builds the object with its
 * no-argument constructor and assigns only the flagged properties, so omitted keys keep whatever
 * LoginResponse sets on its own. Writing emits all seven names in one fixed order.
 */
package com.elrefen.messenger.global.novum.network.operation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.elrefen.messenger.global.novum.network.domain.FeedbackDTO
import com.elrefen.messenger.global.novum.network.domain.LegacyConfigDTO

class LoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoginResponse>() {
    /**
     * The when below uses these indexes in key order, from config at 0 to sessionToken at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("config",
            "feedback", "longLiveToken", "nextStep", "username", "retryLater", "sessionToken")

    private val configAdapter: JsonAdapter<LegacyConfigDTO> =
            moshi.adapter(LegacyConfigDTO::class.java, emptySet(), "config")

    private val feedbackAdapter: JsonAdapter<FeedbackDTO> =
            moshi.adapter(FeedbackDTO::class.java, emptySet(), "feedback")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "longLiveToken")

    /**
     * Int::class.javaObjectType requests the adapter for boxed Integer, matching the nullable Int?
     * type declared for this field.
     */
    private val retryLaterAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "retryLaterValue")

    /**
     * 35 = 21 prefix characters + 13 for LoginResponse + 1 closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LoginResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoginResponse {
        var config: LegacyConfigDTO? = null
        var feedback: FeedbackDTO? = null
        var longLiveToken: String? = null
        var nextStep: String? = null
        var username: String? = null
        var retryLater: Int? = null
        var sessionToken: String? = null
        // A flag tells a key sent as JSON null, which assigns null, apart from an absent key,
        // which leaves the property untouched.
        var config_set = false
        var feedback_set = false
        var longLiveToken_set = false
        var nextStep_set = false
        var username_set = false
        var retryLater_set = false
        var sessionToken_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier local, so its last occurrence wins. Unknown
            // keys are skipped, name first and then value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    config = configAdapter.fromJson(reader)
                    config_set = true
                }
                1 -> {
                    feedback = feedbackAdapter.fromJson(reader)
                    feedback_set = true
                }
                2 -> {
                    longLiveToken = stringAdapter.fromJson(reader)
                    longLiveToken_set = true
                }
                3 -> {
                    nextStep = stringAdapter.fromJson(reader)
                    nextStep_set = true
                }
                4 -> {
                    username = stringAdapter.fromJson(reader)
                    username_set = true
                }
                5 -> {
                    retryLater = retryLaterAdapter.fromJson(reader)
                    retryLater_set = true
                }
                6 -> {
                    sessionToken = stringAdapter.fromJson(reader)
                    sessionToken_set = true
                }
            }
        }
        reader.endObject()
        val result = LoginResponse()
        if (config_set) {
            result.config = config
        }
        if (feedback_set) {
            result.feedback = feedback
        }
        if (longLiveToken_set) {
            result.longLiveToken = longLiveToken
        }
        if (nextStep_set) {
            result.nextStep = nextStep
        }
        if (username_set) {
            result.username = username
        }
        // The retryLater and sessionToken keys are stored in retryLaterValue and
        // sessionTokenValue. These are the property names AsyncResponse declares and reads in
        // getDelayInMilliseconds, isReady and getSessionToken.
        if (retryLater_set) {
            result.retryLaterValue = retryLater
        }
        if (sessionToken_set) {
            result.sessionTokenValue = sessionToken
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        // A null LoginResponse is rejected here. Writing null needs the adapter wrapped with
        // nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("config")
        configAdapter.toJson(writer, value.config)
        writer.name("feedback")
        feedbackAdapter.toJson(writer, value.feedback)
        writer.name("longLiveToken")
        stringAdapter.toJson(writer, value.longLiveToken)
        writer.name("nextStep")
        stringAdapter.toJson(writer, value.nextStep)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("retryLater")
        retryLaterAdapter.toJson(writer, value.retryLaterValue)
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionTokenValue)
        writer.endObject()
    }
}
