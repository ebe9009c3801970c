/*
 * Holds a selected id together with a map of items, with equality and hashing over both.
 */
package com.elrefen.personaldata.domain

class Selectable(
        var id: String?,
        val items: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Selectable) return false
        if (id != other.id) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // A null id counts as 0. The map's hash comes from its entries, so maps with equal
        // contents hash alike.
        var result = id?.hashCode() ?: 0
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String{
        return "Selectable(id=$id, items=$items)"
    }
}
