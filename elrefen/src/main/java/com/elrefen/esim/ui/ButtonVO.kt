/*
 * Button state holder: label, in-progress flag and click action. Equality, hashing and text form
 * are written out by hand over all three fields.
 */
package com.elrefen.esim.ui

class ButtonVO(
    val text: String,
    val inProgress: Boolean,
    val clickAction: Runnable,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonVO) return false
        
        if (text != other.text) return false
        if (inProgress != other.inProgress) return false
        // A Runnable that does not override equals is compared by identity. Two buttons with the
        // same text and state but different action instances are therefore unequal.
        if (clickAction != other.clickAction) return false
        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (if (inProgress) 1 else 0)
        result = 31 * result + clickAction.hashCode()
        return result
    }

    override fun toString(): String {
        return "ButtonVO(" +
                "text=$text, " +
                "inProgress=$inProgress, " +
                "clickAction=$clickAction)"
    }
}
