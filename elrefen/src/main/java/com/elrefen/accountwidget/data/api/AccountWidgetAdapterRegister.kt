package com.elrefen.accountwidget.data.api

import com.elrefen.accountwidget.data.ColorData
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson

/** The account widget's JSON adapters: a counter's colour by its value, an unknown one read as normal. */
open class AccountWidgetAdapterRegister {
    fun register(builder: Moshi.Builder) {
        builder.add(ColorDataAdapter())
    }

    private class ColorDataAdapter {
        @FromJson
        fun fromJson(value: String) = ColorData.fromValue(value)

        @ToJson
        fun toJson(color: ColorData) = color.value
    }
}
