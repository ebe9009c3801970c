/*
 * Parcelable description of one stream: name, width, height and url.
 */
package com.elrefen.explore.content.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StreamData(
    val name: String,
    val width: Int,
    val height: Int,
    val url: String
) : Parcelable
