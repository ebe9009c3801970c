package com.elrefen.explore.content.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both bounds are Long seconds, so values beyond Int range still fit.
 */
@Parcelize
data class ValidityPeriodData(
    val fromSeconds: Long,
    val toSeconds: Long,
    val showIndicator: Boolean
) : Parcelable
