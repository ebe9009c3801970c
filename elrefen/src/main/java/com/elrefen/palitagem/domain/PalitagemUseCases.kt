package com.elrefen.palitagem.domain

import com.elrefen.palitagem.HasLoggedAccount
import com.elrefen.palitagem.IsPalitagemFeatureEnabled
import com.elrefen.palitagem.data.PalitagemRepository

/** Events are tracked only with the feature on, a user signed in and the server's flag set. */
class ShouldTrackPaligemEvents(
    private val repository: PalitagemRepository,
    private val isFeatureEnabled: IsPalitagemFeatureEnabled,
    private val hasLoggedAccount: HasLoggedAccount
) {
    operator fun invoke(): Boolean = isFeatureEnabled() && hasLoggedAccount() && repository.isPalitagemEnabled()
}

class GetPalitagemEventsBatchSize(private val repository: PalitagemRepository) {
    operator fun invoke(): Int = repository.getEventsBatchSize()
}

class GetProductId(private val repository: PalitagemRepository) {
    operator fun invoke(): String? = repository.productId
}

class SetIsPalitagemEnabled(private val repository: PalitagemRepository) {
    operator fun invoke(isEnabled: Boolean) = repository.setIsPalitagemEnabled(isEnabled)
}
