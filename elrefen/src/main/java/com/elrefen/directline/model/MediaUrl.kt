/*
 * Pairs a nullable media URL with a nullable profile string and gives them value equality, a
 * matching hash and an indented dump. MediaUrlJsonAdapter handles its JSON form.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MediaUrl {
    @SerializedName("url")
    @Json(name = "url")
    var url: String? = null

    @SerializedName("profile")
    @Json(name = "profile")
    var profile: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing exact classes means a subclass instance never equals a MediaUrl.
        if (other == null || MediaUrl::class.java != other.javaClass) {
            return false
        }
        val mediaUrl = other as MediaUrl
        return Objects.equals(url, mediaUrl.url) && Objects.equals(profile, mediaUrl.profile)
    }

    override fun hashCode(): Int = Objects.hash(url, profile)

    override fun toString(): String = buildString {
        append("class MediaUrl {\n")
        append("    ")
        // A null field prints as the word null. Any newline inside a value is followed by four
        // spaces, so continuation lines sit under the field.
        append("url: ").append(url?.replace("\n", "\n    ") ?: "null").append('\n')
        append("    ")
        append("profile: ").append(profile?.replace("\n", "\n    ") ?: "null").append('\n')
        append("}")
    }
}
