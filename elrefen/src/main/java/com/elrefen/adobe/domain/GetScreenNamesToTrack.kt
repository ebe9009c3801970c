package com.elrefen.adobe.domain

import com.elrefen.adobe.data.AdobeStatisticConfigRepository

/** Without a statistics config no screen is tracked. */
class GetScreenNamesToTrack(private val repository: AdobeStatisticConfigRepository) {
    operator fun invoke(): Set<String> = repository.getConfig()?.screenNamesToTrack.orEmpty()
}
