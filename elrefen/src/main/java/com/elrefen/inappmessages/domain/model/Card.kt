/*
 * One carousel card: a required title and image, plus an optional description and list items.
 */
package com.elrefen.inappmessages.domain.model

data class Card(
    val title: String,
    val description: String?,
    val listItems: List<String>?,
    val image: Image
)
