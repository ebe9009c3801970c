/*
 * Exposes the Palitagem enabled flag, events batch size and product id to callers. The enabled
 * flag lets a remote tweak override the locally stored value, and all writes go only to
 * PalitagemStorage.
 */
package com.elrefen.palitagem.data

import com.elrefen.palitagem.storage.PalitagemStorage
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class PalitagemRepository(
    private val storage: PalitagemStorage,
    private val tweakRepository: TweakRepository
) {

    /**
     * A tweak value, when present, always wins. orElse(null) turns an absent Optional into null so
     * the elvis falls back to the stored flag, which setIsPalitagemEnabled cannot then override.
     */
    open fun isPalitagemEnabled(): Boolean =
        tweakRepository.getBoolean(TweakId.PALITAGEM_IS_ENABLED_FOR_USER)
            .orElse(null) ?: storage.isPalitagemEnabled

    open fun setIsPalitagemEnabled(isEnabled: Boolean) {
        storage.isPalitagemEnabled = isEnabled
    }

    open fun getEventsBatchSize(): Int = storage.eventsBatchSize

    // A null batch size drops the cached value so the default applies again
    open fun setEventsBatchSize(batchSize: Int?) {
        batchSize?.let {
            storage.eventsBatchSize = it
        } ?: storage.clearCachedEventBatchSize()
    }

    /**
     * Kept only in memory. It starts as null and is not persisted.
     */
    var productId: String? = null
}
