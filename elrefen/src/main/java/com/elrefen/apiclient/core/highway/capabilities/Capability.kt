package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import io.reactivex.Observable

/** One part of the highway protocol, started with the highway's stream of events. */
interface Capability {
    fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>)
}
