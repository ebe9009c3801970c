/*
 * Describes an account by id and name, with properties that Moshi and Gson map to the same JSON
 * keys. It also provides value-based equality and hashing, a debug string, and setters that can be
 * chained.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Channel account information
 */
@JsonClass(generateAdapter = true)
class ChannelAccount {

    @SerializedName("id")
    @Json(name = "id")
    var id: String? = null

    @SerializedName("name")
    @Json(name = "name")
    var name: String? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o == null || javaClass != o.javaClass) {
            return false
        }

        val channelAccount = o as ChannelAccount
        return Objects.equals(this.id, channelAccount.id) &&
                Objects.equals(this.name, channelAccount.name)
    }

    /**
     * Both id and name feed equals and hashCode, so changing either one changes the hash of an
     * account already stored in a hash-based collection.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name)
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("class ChannelAccount {\n")

        sb.append("    id: ").append(toIndentedString(id)).append("\n")
        sb.append("    name: ").append(toIndentedString(name)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private fun toIndentedString(o: Any?): String {
        return o?.toString()?.replace("\n", "\n    ") ?: "null"
    }

    /**
     * Sets id and returns the same instance so calls can chain, as in
     * ChannelAccount().id("a").name("b"); passing null clears the field.
     */
    fun id(id: String?): ChannelAccount {
        this.id = id
        return this
    }

    fun name(name: String?): ChannelAccount {
        this.name = name
        return this
    }

}
