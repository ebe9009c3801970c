package com.evtavo.hdmeasure.models

/** The radio's display network type and its 5G override, as the phone state listener reports them. */
class DisplayInfo {
    var networkType: Int = 0
    var overrideNetworkType: Int = 0
}

/** The parts of the phone's service state that a measurement records. */
class ServiceState {
    var getState: Int = 0
    var getIsManualSelection: Boolean = false
    var getOperatorAlphaLong: String? = null
    var getOperatorAlphaShort: String? = null
    var getRoaming: Boolean = false
}
