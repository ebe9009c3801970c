/*
 * Pairs a list of recipient ids with a list of card actions. The two lists map to the keys to and
 * actions under both Gson and Moshi.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * SuggestedActions that can be performed.
 */
@JsonClass(generateAdapter = true)
class SuggestedActions {
    /**
     * Ids of the recipients that the actions should be shown to.
     */
    @SerializedName("to")
    @Json(name = "to")
    var to: List<String>? = null

    /**
     * Actions that can be shown to the user.
     */
    @SerializedName("actions")
    @Json(name = "actions")
    var actions: List<CardAction>? = null

    /**
     * Matches only an object of exactly this class whose two lists are equal element by element. A
     * null list equals another null list but not an empty list.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o == null || SuggestedActions::class.java != o.javaClass) {
            return false
        }
        val that = o as SuggestedActions
        return (Objects.equals(this.to, that.to)
                && Objects.equals(this.actions, that.actions))
    }

    override fun hashCode() = Objects.hash(to, actions)

    override fun toString() =
        "class SuggestedActions {\n" +
                "    to: ${toIndentedString(to)}\n" +
                "    actions: ${toIndentedString(actions)}\n}"

    companion object {
        /**
         * A null list prints as null. Element text that spans several lines is indented four
         * spaces so it nests under its label.
         */
        private fun toIndentedString(o: Any?) = o?.toString()?.replace("\n", "\n    ") ?: "null"
    }
}
