/*
 * Pairs an optional nickname with a nullable read-only flag, and bases equality, hashing and the
 * text form on both.
 */
package com.elrefen.personaldata.domain

class Nickname(
        val nickName: String?,
        val isReadOnly: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Nickname) return false
        if (nickName != other.nickName) return false
        if (isReadOnly != other.isReadOnly) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, so a Nickname with both fields null hashes to 0.
        var result = nickName?.hashCode() ?: 0
        result = 31 * result + (isReadOnly?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Nickname(nickName=$nickName, isReadOnly=$isReadOnly)"
    }
}
