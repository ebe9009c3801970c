/*
 * Holds an image URL and its alt text as a mutable model that Gson and Moshi map to the JSON keys
 * url and alt, with value-based equality and a multi-line debug string.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ThumbnailUrl {
    
    @SerializedName("url")
    @Json(name = "url")
    var url: String? = null
    
    @SerializedName("alt")
    @Json(name = "alt")
    var alt: String? = null
    
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        // Comparing javaClass instead of using is means a subclass instance never equals a plain
        // ThumbnailUrl; hashCode hashes the same two fields, so equal objects hash alike.
        if (o == null || javaClass != o.javaClass) return false
        val thumbnailUrl = o as ThumbnailUrl
        return Objects.equals(url, thumbnailUrl.url) && Objects.equals(alt, thumbnailUrl.alt)
    }
    
    override fun hashCode(): Int {
        return Objects.hash(url, alt)
    }
    
    override fun toString(): String {
        return "class ThumbnailUrl {\n" +
                "    url: ${toIndentedString(url)}\n" +
                "    alt: ${toIndentedString(alt)}\n" +
                "}"
    }
    
    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        // For example "a\nb" becomes "a\n    b", and a null argument yields the text null.
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
