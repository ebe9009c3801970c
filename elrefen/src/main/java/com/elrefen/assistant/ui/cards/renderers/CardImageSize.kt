package com.elrefen.assistant.ui.cards.renderers

/** How big a card image is drawn. */
enum class CardImageSize { AUTO, STRETCH, SMALL, MEDIUM, NORMAL, LARGE, ORIGINAL, DEFAULT }
