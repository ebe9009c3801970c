package com.elrefen.messenger.adobe.configlistener

import com.elrefen.adobe.domain.AdobeStatisticConfig

/** The monitored config "adobeStatisticsConfig" as the server sends it. */
class AdobeStatisticsConfigData(val screenNames: List<String>?) {
    fun toDomain() = AdobeStatisticConfig(screenNames.orEmpty().toSet())
}
