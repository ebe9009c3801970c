/*
 * Parcelable rating whose value and vote count may each be null.
 */
package com.elrefen.explore.content.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaRatingData(
    val value: Float?,
    val votes: Long?
) : Parcelable
