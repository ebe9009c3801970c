package com.elrefen.explore.content.repository

/** A card of the explore feed; its kinds come in with the feed. */
sealed class CardData
