/*
 * Models an entity that carries only a type string, mapped to "type" for both Gson and Moshi.
 * EntityJsonAdapter fills it after no-argument construction, and equals, hashCode and toString all
 * rest on that one field.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Entity {

    @SerializedName("type")
    @Json(name="type")
    var type : kotlin.String? = null

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        other as Entity

        return Objects.equals(type, other.type)
    }

    override fun hashCode(): kotlin.Int {
        return Objects.hash(type)
    }

    override fun toString(): kotlin.String {
        val sb = StringBuilder()
        sb.append("class Entity {\n")
            sb.append("    type: ").append(toIndentedString(type)).append("\n")
        sb.append("}")
        return sb.toString()
    }

    /**
     * Null prints as "null", and inner newlines are indented four spaces so they stay under the
     * label.
     */
    private fun toIndentedString(o: kotlin.Any?): kotlin.String {
        return o.toString().replace("\n", "\n    ")
    }
}
