/*
 * One deep link pattern of a tab, held as a regex string.
 */
package com.elrefen.messenger.bottomnavbar.data

import java.io.Serializable

data class DeepLinkData(
    val regex: String,
) : Serializable
