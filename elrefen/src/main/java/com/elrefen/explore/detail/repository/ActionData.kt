/*
 * Holds the URL that a detail action or link points to.
 */
package com.elrefen.explore.detail.repository

data class ActionData(
    val url: String
)
