/*
 * Coil fetcher that turns base64 "data:" URIs into bitmap drawables in memory. Its factory accepts
 * only such URIs and hands the payload after the comma to a new fetcher.
 */
package com.elrefen.common.imageloader.coil

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64

import coil.ImageLoader
import coil.decode.DataSource
import coil.fetch.DrawableResult
import coil.fetch.FetchResult
import coil.fetch.Fetcher
import coil.request.Options

import com.elrefen.commons.log.Logger

class Base64DataUrlFetcher(private val base64Data: String, private val resources: Resources) : Fetcher {
    override suspend fun fetch(): FetchResult? {
        return try {
            val decodedString = Base64.decode(base64Data, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)

            // Reported as coming from memory because no network or disk read takes place.
            DrawableResult(BitmapDrawable(resources, decodedByte), false, DataSource.MEMORY)
        } catch (e: IllegalArgumentException) {
            // Only the first 30 characters are logged, to keep long payloads out of the log.
            Logger.i("Base64Fetcher", "Image data uri ${base64Data.take(30)}... could not be parsed")
            null
        }
    }

    class Factory(private val resources: Resources) : Fetcher.Factory<Uri> {
        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            val dataString = data.toString()
            // The header before the first comma must start with "data:" and contain ";base64". For
            // example, "data:image/png;base64,AAAA" passes with payload "AAAA", while an http URI
            // yields null.
            return when (dataString.substringBefore(',').run { startsWith("data:") && contains(";base64") }) {
                true -> Base64DataUrlFetcher(dataString.substringAfter(','), resources)
                false -> null
            }
        }
    }
}
