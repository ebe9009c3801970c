package com.elrefen.messenger.palitagem

import com.elrefen.messenger.marketingcloud.MarketingCloudConfigDTO
import com.elrefen.palitagem.domain.SetIsPalitagemEnabled

/** Palitagem follows the marketing cloud's switch of the session info. */
class UpdatePalitagemConfig(private val setEnabled: SetIsPalitagemEnabled) {
    operator fun invoke(marketingCloudConfig: MarketingCloudConfigDTO?) {
        setEnabled(marketingCloudConfig?.enabled == true)
    }
}
