/*
 * Value holder for a support topic text and an optional second text, with equality and hashing
 * over both.
 */
package com.elrefen.assistant.domain.model

open class SupportTopic(val supportTopicText: String, val ootsText: String?) {
    override fun toString(): String {
        return "SupportTopic(supportTopicText=$supportTopicText, ootsText=$ootsText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the class is open, this check lets a subclass instance equal a base instance
        // holding the same texts.
        if (other !is SupportTopic) return false

        if (supportTopicText != other.supportTopicText) return false
        if (ootsText != other.ootsText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = supportTopicText.hashCode()
        // A null ootsText contributes 0 to the hash.
        result = 31 * result + (ootsText?.hashCode() ?: 0)
        return result
    }
}
