/*
 * Holds one tappable notification action: label, target URL and icon resource.
 */
package com.elrefen.messenger.mvno.domain.model

import androidx.annotation.DrawableRes

data class Action(val name: String, val url: String, @DrawableRes val iconRes: Int)
