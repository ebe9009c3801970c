/*
 * An event that carries a received message: a method string, an optional numeric id and the
 * message text. Equality compares all three fields, and the hash combines them with the
 * multiply-by-31 scheme, so equal messages always hash alike.
 */
package com.elrefen.apiclient.core.highway

class IncomingMessage(
    val method: String,
    val id: Long?,
    val message: String
) : ApiHighwayEvent() {
    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "IncomingMessage(method=$method, id=$id, message=$message)"

    /**
     * See [Object.equals]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomingMessage) return false

        if (method != other.method) return false
        // Two messages with null ids count as equal here, but a null id never equals a non-null
        // one.
        if (id != other.id) return false
        if (message != other.message) return false

        return true
    }

    /**
     * See [Object.hashCode]
     */
    override fun hashCode(): Int {
        var result = method.hashCode()
        // A null id contributes 0, the same as an id of 0L, so the two hash alike but stay unequal
        // under equals.
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + message.hashCode()
        return result
    }
}
