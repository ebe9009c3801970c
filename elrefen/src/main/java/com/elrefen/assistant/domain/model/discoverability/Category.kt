/*
 * Discoverability element for a category, holding id, text, title and icon strings, compared and
 * hashed over all four.
 */
package com.elrefen.assistant.domain.model.discoverability

class Category(
    val id: String,
    val text: String,
    val title: String,
    val icon: String
) : DiscoverabilityElement() {
    override fun toString(): String {
        return "Category(id=$id, text=$text, title=$title, icon=$icon)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Category) return false

        if (id != other.id) return false
        if (text != other.text) return false
        if (title != other.title) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with a 31 multiplier, in the same order equals checks them, so equal
        // categories hash alike.
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + icon.hashCode()
        return result
    }
}
