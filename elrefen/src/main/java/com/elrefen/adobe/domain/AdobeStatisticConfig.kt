package com.elrefen.adobe.domain

/** The statistics config that the server monitors: the screens the analytics SDK tracks. */
data class AdobeStatisticConfig(val screenNamesToTrack: Set<String>)
