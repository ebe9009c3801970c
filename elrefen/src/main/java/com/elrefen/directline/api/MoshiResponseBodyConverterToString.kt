package com.elrefen.directline.api

import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import retrofit2.Converter
import java.lang.reflect.Type

/** Hands a response body over as its text, unparsed. */
internal class MoshiResponseBodyConverterToString<T>(private val type: Type, private val moshi: Moshi) : Converter<ResponseBody, T> {
    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): T = value.use { it.string() as T }
}
