/*
 * Registers the "appEvents.2" capability on the highway and republishes incoming app events
 * without duplicates. start must run first. It stores the highway and combines connection state
 * with login ability, so that each time both are true the capability is registered again. It also
 * acknowledges each incoming "appEvents.2" message with a JSON-RPC response carrying its id. It
 * then parses the message, drops events that have no uuid or were already seen, and emits
 * uuid–payload pairs that events() exposes.
 */
package com.elrefen.apiclient.core.highway.capabilities

import com.elrefen.apiclient.core.highway.ApiHighway
import com.elrefen.apiclient.core.highway.ApiHighwayEvent
import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper
import com.elrefen.apiclient.core.highway.ConnectionState
import com.elrefen.apiclient.core.highway.IncomingMessage
import com.elrefen.apiclient.core.highway.Step
import com.elrefen.apiclient.core.highway.adapter.GetEventTypes
import com.elrefen.apiclient.core.highway.adapter.GetStage
import com.elrefen.apiclient.core.highway.requests.UpdateCapabilityApiRequest
import com.elrefen.apiclient.core.jsonrpc.OutgoingJsonRPCResponse
import com.elrefen.commons.auth.Credentials
import com.elrefen.json.MoshiJson

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject

class AppEvents(
    private val getStage: GetStage,
    private val getEventTypes: GetEventTypes,
    private val moshiJson: MoshiJson,
    private val apiHighwaySocketWrapper: ApiHighwaySocketWrapper,
    private val credentials: Credentials
) : Capability {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Assigned in start before either subscription can call registerCapability.
     */
    private lateinit var apiHighway: ApiHighway
    /**
     * Both start as empty disposables, so they are never null before start replaces them.
     */
    private var connectionStateSubscription: Disposable = Disposables.empty()
    private var incomingMessageSubscription: Disposable = Disposables.empty()

    // Remembers recently seen event uuids so duplicated deliveries are ignored
    private val processedUuids = HashSetLimitedInSize<String>(200)

    /**
     * Late subscribers to events() get the most recent pair at once, if one was emitted.
     */
    private val eventsSubject: BehaviorSubject<Pair<String, Any>> = BehaviorSubject.create()

    /**
     * Overwritten on every combined emission, and starts as REGISTERED before the first one.
     */
    private var status = AppEventsStatus.REGISTERED

    fun events(): Observable<Pair<String, Any>> = eventsSubject

    override fun start(apiHighway: ApiHighway, observable: Observable<ApiHighwayEvent>) {
        this.apiHighway = apiHighway

        // Only Step.CONNECTED maps to true, and events other than ConnectionState are ignored.
        val connectionStateObservable = observable
            .filter { it is ConnectionState }
            .map { (it as ConnectionState).step == Step.CONNECTED }

        // startWith supplies a first value, so combineLatest can emit on the first connection
        // state without waiting for a token change.
        val canLoginObservable = credentials.accessTokenState()
            .map { it.canLogin() }
            .startWith(credentials.canLogin())

        // This emits only once both streams have produced a value. For example, connected plus
        // canLogin gives REGISTERED and a registration. A disconnect gives UNREGISTERED and no
        // request. A reconnect, or any repeated true pair, registers again.
        connectionStateSubscription = Observable.combineLatest(
            connectionStateObservable,
            canLoginObservable,
            BiFunction<Boolean, Boolean, AppEventsStatus> { isConnected, canLogin ->
                if (isConnected && canLogin) AppEventsStatus.REGISTERED else AppEventsStatus.UNREGISTERED
            })
            .subscribe { newStatus ->
                status = newStatus
                if (newStatus == AppEventsStatus.REGISTERED) {
                    registerCapability()
                }
            }

        incomingMessageSubscription = observable
                .filter { it is IncomingMessage }
                .map { it as IncomingMessage }
                .filter {
                    val socketMessage: IncomingMessage  = it
                    socketMessage.method == "appEvents.2"
                }
                .subscribe { handleIncomingMessage(it) }

    }

    /**
     * Stage and event types are read fresh on each call.
     */
    private fun registerCapability() {
        val options = mapOf(
            "stage" to getStage(),
            "eventTypes" to getEventTypes()
        )

        apiHighway.sendPromiseRequest(
            UpdateCapabilityApiRequest("appEvents.2", options)
        )
    }

    /**
     * The acknowledgement is sent before the dedup and parse checks, so duplicates and uuid-less
     * messages are still acknowledged.
     */
    private fun handleIncomingMessage(incomingMessage: IncomingMessage) {
        // Acknowledge the message before processing its payload
        incomingMessage.id?.let {
            val response = moshiJson.toJson(
                OutgoingJsonRPCResponse(it.toLong(), null),
                OutgoingJsonRPCResponse::class.java
            )
            // This throws if the serializer returns null.
            apiHighwaySocketWrapper.send(response!!)
        }

        // The message is parsed with the raw AppEventDTO class, so the payload arrives untyped.
        val appEventDTO = moshiJson.fromJson(incomingMessage.message, AppEventDTO::class.java)
        if (appEventDTO?.uuid != null) {

            val uuid = appEventDTO.uuid

            if (processedUuids.contains(uuid)) return

            // The uuid is recorded before the payload check, so a repeat of a payload-less event
            // is also skipped.
            processedUuids.add(appEventDTO.uuid)

            val payload = appEventDTO.payload
            if (payload != null) {
                eventsSubject.onNext(appEventDTO.uuid to payload)
            }
        }
    }

}
