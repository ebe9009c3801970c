package com.elrefen.json

/** Maps objects to JSON text and back. */
interface Json {
    fun <T> fromJson(json: String?, classOfT: Class<T>): T?

    fun <T> listFromJson(json: String, elementClass: Class<T>): List<T>

    fun toJson(obj: Any?): String
}
