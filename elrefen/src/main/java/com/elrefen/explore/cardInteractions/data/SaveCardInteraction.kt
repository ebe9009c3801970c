package com.elrefen.explore.cardInteractions.data

/** Keeps how far the user went with a card (seen, visited, completed), by the card's id. */
open class SaveCardInteraction internal constructor(private val storage: CardInteractionStorage) {
    constructor(keyValueStorage: com.elrefen.commons.util.persistence.KeyValueStorage) : this(CardInteractionStorage(keyValueStorage))

    open operator fun invoke(id: String, status: CardInteractionStatus) {
        storage.interactions = storage.interactions.orEmpty() + (id to status)
    }
}
