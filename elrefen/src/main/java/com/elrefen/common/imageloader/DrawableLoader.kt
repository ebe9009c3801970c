package com.elrefen.common.imageloader

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri

import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.elrefen.common.imageloader.coil.Base64DataUrlFetcher
import com.elrefen.commons.util.IsDarkModeEnabled

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Utility class to load [Drawable]s
 */
class DrawableLoader(
    private val context: Context,
    private val isDarkModeEnabled: IsDarkModeEnabled,
) {
    /**
     * One loader per instance, with SVG decoding and a fetcher for base64 "data:" URIs.
     */
    private val imageLoader: ImageLoader = ImageLoader.Builder(context)
        .components {
            add(SvgDecoder.Factory())
            add(
                Base64DataUrlFetcher.Factory(context.resources),
                Uri::class.java,
            )
        }
        .build()

    /**
     * Suspend function that loads a [Drawable] for the passed [url].
     * It will choose the appropriate url between [url] and [urlDark] to initially load an image if the device is using darkMode and the [urlDark] is different from null.
     *
     * Returns null if the loading fails.
     */
    suspend fun load(url: String, urlDark: String?) = suspendCancellableCoroutine<Drawable?> { continuation ->
        val urlToUse = if (isDarkModeEnabled() && urlDark != null) {
            urlDark
        } else {
            url
        }

        // The target resumes the coroutine with the drawable on success, or with null on error.
        imageLoader.enqueue(
            ImageRequest.Builder(context)
                .data(urlToUse)
                .target(DrawableLoaderTarget(continuation, continuation))
                .build(),
        )
    }
}
