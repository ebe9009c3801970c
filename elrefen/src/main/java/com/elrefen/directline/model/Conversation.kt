/*
 * Holds one conversation record as six nullable, mutable properties, each tied to a JSON key by
 * its @Json name; expires_in is the only key that differs from its property name. The @JsonClass
 * flag pairs it with ConversationJsonAdapter, which builds it through the no-argument constructor
 * and then assigns the fields. equals and hashCode use the same six fields, so equal instances
 * hash alike, and toString prints them as an indented block.
 */
package com.elrefen.directline.model

import com.annimon.stream.Objects
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Conversation {

    companion object {

        /**
         * Calls toString on a value that may be null, so null prints as "null". Each newline gains
         * four spaces so that multi-line values stay nested under their label.
         */
        private fun toIndentedString(o: kotlin.Any?): kotlin.String {
            return o.toString().replace("\n", "\n    ")
        }

    }

    @Json(name="conversationId")
    var conversationId : kotlin.String? = null

    @Json(name="token")
    var token : kotlin.String? = null

    @Json(name="expires_in")
    var expiresIn : kotlin.Int? = null

    @Json(name="streamUrl")
    var streamUrl : kotlin.String? = null

    @Json(name="referenceGrammarId")
    var referenceGrammarId : kotlin.String? = null

    @Json(name="eTag")
    var eTag : kotlin.String? = null

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class.java != other::class.java) return false
        other as Conversation

        return Objects.equals(conversationId, other.conversationId) &&
               Objects.equals(token, other.token) &&
               Objects.equals(expiresIn, other.expiresIn) &&
               Objects.equals(streamUrl, other.streamUrl) &&
               Objects.equals(referenceGrammarId, other.referenceGrammarId) &&
               Objects.equals(eTag, other.eTag)
    }

    override fun hashCode(): kotlin.Int {
        return Objects.hash(conversationId, token, expiresIn, streamUrl, referenceGrammarId, eTag)
    }

    override fun toString(): kotlin.String  {
        val sb = StringBuilder()
        sb.append("class Conversation {\n")
            sb.append("    conversationId: ").append(toIndentedString(conversationId)).append("\n")
            sb.append("    token: ").append(toIndentedString(token)).append("\n")
            sb.append("    expiresIn: ").append(toIndentedString(expiresIn)).append("\n")
            sb.append("    streamUrl: ").append(toIndentedString(streamUrl)).append("\n")
            sb.append("    referenceGrammarId: ").append(toIndentedString(referenceGrammarId)).append("\n")
            sb.append("    eTag: ").append(toIndentedString(eTag)).append("\n")
        sb.append("}")
        return sb.toString()
    }
}
