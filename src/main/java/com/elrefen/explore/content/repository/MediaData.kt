/*
 * Parcelable media variants: BumperData holds an autoLoop flag and its streams, while
 * UnknownMediaData carries nothing.
 */
package com.elrefen.explore.content.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MediaData : Parcelable {
    @Parcelize
    data class BumperData(val autoLoop: Boolean, val streams: List<StreamData>) : MediaData()

    @Parcelize
    object UnknownMediaData : MediaData()
}
