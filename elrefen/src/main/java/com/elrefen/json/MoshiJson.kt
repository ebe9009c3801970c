/*
 * Implements Json on a shared Moshi instance, fetching an adapter per call to convert between JSON
 * text and objects. Null input to fromJson returns null without parsing, and list parsing builds a
 * List<elementClass> type.
 */
package com.elrefen.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

open class MoshiJson(val moshi: Moshi) : Json {

    fun <T> fromJson(json: String?, typeOfT: Type): T? = json
        ?.let { jsonString ->
            moshi.adapter<T>(typeOfT).fromJson(jsonString)
        }

    override fun <T> listFromJson(json: String, elementClass: Class<T>): List<T> {
        val type = Types.newParameterizedType(List::class.java, elementClass)
        val adapter: JsonAdapter<List<T>> = moshi.adapter(type)
        // A JSON null literal decodes to null, which becomes an empty list here.
        return adapter.fromJson(json).orEmpty()
    }

    override fun toJson(obj: Any?): String = moshi.adapter(Any::class.java).toJson(obj)

    override fun <T> fromJson(json: String?, classOfT: Class<T>): T? = json
        ?.let { jsonString ->
            moshi.adapter(classOfT).fromJson(jsonString)
        }

    /**
     * T::class.java is erased, so generic arguments such as those of List<String> are lost; use
     * the Type overload for those.
     */
    inline fun <reified T> fromJson(json: String?): T? = fromJson(json, T::class.java)

    fun <T> toJson(data: T, type: Class<T>): String =
        moshi.adapter(type).toJson(data)

    fun <T> toJson(data: T, type: Type): String =
        moshi.adapter<T>(type).toJson(data)
}
