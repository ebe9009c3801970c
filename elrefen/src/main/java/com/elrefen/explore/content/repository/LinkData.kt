package com.elrefen.explore.content.repository

/** A link under a module or a card: its label and what it does. */
data class LinkData(
    val id: String,
    val source: String?,
    val text: String,
    val action: ActionData
)
