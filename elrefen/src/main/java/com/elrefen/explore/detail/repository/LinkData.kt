/*
 * Pairs a link's display text with the action it opens.
 */
package com.elrefen.explore.detail.repository

data class LinkData(
    val text: String,
    val action: ActionData
)
