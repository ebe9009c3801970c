package com.elrefen.storage

/**
 * A key of a key-value storage: a name, and for a key that exists once per item (a user, a
 * widget...), the item's id.
 */
interface SharedPreferenceKey {
    val keyName: String
    val id: String?
        get() = null
}

/** A fixed key, stored under its name alone. */
interface Constant : SharedPreferenceKey

/** The name the value is stored under: the key name, followed by the item id when there is one. */
fun SharedPreferenceKey.buildStringKey(): String = id?.let { "${keyName}_$it" } ?: keyName
