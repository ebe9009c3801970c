/*
 * Connects the assistant to a Direct Line bot conversation and turns its socket traffic into
 * assistant responses or errors. Reading assistantResponses builds a reactive chain that starts or
 * resumes a conversation whenever connectivity, a token or a false shouldConnect value arrives.
 * The chain buffers bot messages until every reply to a request has arrived, then maps each
 * finished group through the response mapper and the resource prefetcher. Outgoing requests go
 * through sendRequest, which waits for the stored conversation id, posts the activity and records
 * its id so replies can be matched and a 30-second timeout can be armed. DirectLineStorage holds
 * the token, aura id, conversation id, watermark, dialog context and last request ids, which both
 * directions read and write.
 */
package com.elrefen.assistant.data.repository

import com.annimon.stream.Optional
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.left
import com.lordalin.platform.commons.base.right
import com.elrefen.assistant.data.mapper.AssistantMessageToAssistantResponseMapper
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper
import com.elrefen.assistant.data.mapper.toAssistantMessage
import com.elrefen.assistant.data.model.AssistantConversationResponse
import com.elrefen.assistant.data.model.AssistantMessage
import com.elrefen.assistant.data.model.AssistantRequest
import com.elrefen.assistant.data.model.AssistantResponse
import com.elrefen.assistant.data.model.AssistantResponseType
import com.elrefen.assistant.data.model.exceptions.AssistantError
import com.elrefen.assistant.data.model.exceptions.AssistantGenericError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidAuraIdError
import com.elrefen.assistant.data.model.exceptions.AssistantInvalidTokenError
import com.elrefen.assistant.data.model.exceptions.AssistantResourcesError
import com.elrefen.assistant.data.model.exceptions.AssistantServerError
import com.elrefen.assistant.data.model.exceptions.isFromAuraOOTSRequest
import com.elrefen.assistant.data.model.exceptions.isFromDiscoverabilityRequest
import com.elrefen.assistant.data.model.exceptions.isFromPreSuggestionsRequest
import com.elrefen.assistant.data.storage.DirectLineStorage
import com.elrefen.commons.log.Logger
import com.elrefen.directline.DirectLine
import com.elrefen.directline.api.SocketEvent
import com.elrefen.directline.model.Activity
import com.elrefen.directline.model.ActivitySet
import com.elrefen.directline.model.Conversation
import com.elrefen.directline.model.PostActivityResponse
import com.elrefen.directline.model.channeldata.DialogContext
import com.elrefen.directline.model.channeldata.response.ResponseChannelData
import com.elrefen.json.MoshiJson
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

@SuppressWarnings("UnnecessaryAbstractClass",
    "TooManyFunctions",
    "ComplexCondition",
    "LongParameterList",
    "TooGenericExceptionCaught")
/**
 * Registers itself as a connectivity listener at construction, so one instance follows the
 * device's network state for its whole life; its subjects and message buffer are shared by every
 * chain built from assistantResponses.
 */
open class DirectLineRepository(
    private val directLineClient: DirectLine,
    private val assistantMessagesToResponseMapper: AssistantMessageToAssistantResponseMapper,
    private val assistantPrefetchResources: AssistantPrefetchResources,
    private val connectionMonitor: ConnectionMonitor,
    private val directLineStorage: DirectLineStorage,
    private val moshiJson: MoshiJson,
    private val sendDirectLineRequest: SendDirectLineRequest,
    private val tweakRepository: TweakRepository,
    private val channelDataDTOMapper: ChannelDataDTOMapper
) : ConnectionMonitor.ConnectivityChangeListener {
    companion object {
        const val INITIAL_STATE = 0
        /**
         * Seconds the timer armed by a posted request waits before it emits a server error, unless
         * a STOP arrives first.
         */
        const val POST_MESSAGE_TIMEOUT_SECS = 30L
        private const val TAG = "DirectLineRepository"
    }

    /**
     * A false shouldConnect value is held this long before it can trigger a connection attempt,
     * which spaces out reconnects after socket errors.
     */
    private val readyDelayMillis: Long = 500
    /**
     * Each activity and each socket error is held this long after leaving its activity set, before
     * its watermark is stored.
     */
    private val responseDelayMillis: Long = 300

    /**
     * Keyed by message id in arrival order; holds bot messages until every reply to the same
     * request has arrived. A duplicate id replaces the earlier entry but keeps its position, so
     * groups are still collected in first-arrival order.
     */
    private val messageBuffer: MutableMap<Int, AssistantMessage> = linkedMapOf()
    /**
     * Holds the latest token; combineLatest in assistantResponses waits for its first value, and
     * each later value, including the INVALID value pushed on invalidation, triggers another
     * connection attempt while online.
     */
    private val tokenSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * Starts with the connectivity seen at construction, then follows onConnectivityChange; only
     * true values let a conversation start.
     */
    private val connectionStateSubject: BehaviorSubject<Boolean> = BehaviorSubject
        .createDefault(connectionMonitor.isConnected
            .also {
                Logger.i(TAG, "Init connection: $it")
            })

    /**
     * Runs between the property initializers in source order, so the fields declared below are not
     * yet set here; onConnectivityChange only touches connectionStateSubject, which is already
     * initialized.
     */
    init {
        // The conversation (re)connects when the device is back online.
        connectionMonitor.addConnectivityListener(this)
    }

    /**
     * False asks for a (re)connection; true is pushed once the socket opens and is filtered out,
     * so it only replaces the latest value.
     */
    private val shouldConnectSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * Replays the id of the conversation that connected last; sendRequest waits on it.
     */
    private val conversationIdSubject: BehaviorSubject<String> = BehaviorSubject.create()
    /**
     * START arms the post timeout and STOP cancels it; a PublishSubject replays nothing, so only
     * signals sent after subscription count.
     */
    private val timeoutSubject: PublishSubject<PostMessageTimeout> = PublishSubject.create()
    private val disposables = CompositeDisposable()

    /**
     * Builds a new chain on every read, so each subscriber runs its own connection and pipeline
     * while sharing the subjects, the message buffer and storage; two subscribers would both start
     * conversations.
     */
    @get:SuppressWarnings("LongMethod")
    open val assistantResponses: Observable<Either<AssistantError, AssistantResponse>>
        get() {
            // combineLatest emits only once a token has been pushed. Only false values of
            // shouldConnect pass, and only connectivity decides the filter, so any emission of
            // the connection state, the token or a false shouldConnect while connected starts a
            // conversation.
            return shouldConnectSubject
                .filter { !it }
                .delay(readyDelayMillis, TimeUnit.MILLISECONDS)
                .let { shouldConnect ->
                    Observable.combineLatest(
                        connectionStateSubject,
                        tokenSubject,
                        shouldConnect
                    ) { connectionState, _, _ -> connectionState }
                }
                .filter { it }
                .observeOn(Schedulers.io())
                .flatMap {
                    // Each trigger calls startConversation, which resumes the stored conversation
                    // or opens a new one; failures come back as Left values, not as stream errors.
                    startConversation()
                }
                .flatMap<Either<SocketEvent, ActivitySet>> { result ->
                    when (result) {
                        is Either.Left -> if (tokenIsInvalid(result.value)) {
                            // A 403 from starting the conversation becomes the invalid-token
                            // socket event and any other failure a generic socket error, so both
                            // take the same error mapping below.
                            Observable.just(Either.Left(SocketEvent.SOCKET_INVALID_TOKEN))
                        } else {
                            Observable.just(Either.Left(SocketEvent.SOCKET_ERROR))
                        }
                        is Either.Right -> {
                            Logger.i(TAG, "Connecting to conversation")
                            val conversation = result.value
                            // The id is stored before it is pushed: sendRequest only accepts ids
                            // equal to the stored one, so pushing first would let a waiting send
                            // miss it. A null conversation id throws at the push.
                            directLineStorage.setConversationId(conversation.conversationId)
                            conversationIdSubject.onNext(conversation.conversationId!!)
                            // Any error on the socket stream becomes an invalid-token event, so
                            // socket failures end only this inner stream and never terminate the
                            // outer chain.
                            directLineClient.connectToConversation(conversation)
                                .onErrorResumeNext(Observable.just(Either.Left(SocketEvent.SOCKET_INVALID_TOKEN)))
                        }
                    }
                }
                .filter { result ->
                    val isSocketOpened = result is Either.Left && result.value == SocketEvent.SOCKET_OPENED
                    // SOCKET_OPENED never reaches subscribers. It only pushes true into
                    // shouldConnectSubject, which does not reach combineLatest.
                    if (isSocketOpened) shouldConnectSubject.onNext(true)
                    !isSocketOpened
                }
                .map<Either<AssistantError, ActivitySet>> { result ->
                    when (result) {
                        is Either.Left -> {
                            // Every socket event except a client error pushes false into
                            // shouldConnect; after the ready delay that retriggers combineLatest,
                            // so the chain reconnects while online. A client error is reported
                            // without a reconnect.
                            if (result.value != SocketEvent.SOCKET_CLIENT_ERROR) shouldConnectSubject.onNext(false)
                            // Only the invalid-token event maps to an invalid-token error; every
                            // other socket event becomes a generic server error.
                            Either.Left(when (result.value) {
                                SocketEvent.SOCKET_INVALID_TOKEN -> {
                                    AssistantError(AssistantInvalidTokenError())
                                }
                                else -> AssistantError(AssistantServerError())
                            })
                        }
                        is Either.Right -> Either.Right(result.value)
                    }
                }
                .flatMapIterable<Either<AssistantError, Pair<Activity, String>>> { result ->
                    when (result) {
                        is Either.Left -> listOf(Either.Left(result.value))
                        is Either.Right -> result.value.activities.map { Either.Right(Pair(it, result.value.watermark)) }
                    }
                }
                .delay(responseDelayMillis, TimeUnit.MILLISECONDS)
                .map<Either<AssistantError, Activity>> { result ->
                    if (result is Either.Left) {
                        Either.Left(result.value)
                    } else {
                        val value = (result as Either.Right).value
                        val watermark = value.second
                        // A blank watermark leaves the stored one in place, so a later resume
                        // starts from the last non-blank value.
                        if (watermark.isNotBlank()) {
                            directLineStorage.setWatermark(watermark)
                            Logger.i(TAG, "Watermark updated to: $watermark")
                        }
                        Either.Right(value.first)
                    }
                }
                .filter { result ->
                    if (result is Either.Left) {
                        // Errors always pass; activities pass only when their type is message, so
                        // other activity types are dropped after their watermark has already been
                        // stored.
                        true
                    } else {
                        (result as Either.Right).value.type == "message"
                    }
                }
                .map { result ->
                    if (result is Either.Right) {
                        val activity = result.value
                        // When the reply's channel data carries a non-empty dialog context, it is
                        // stored as a JSON list of DialogContext, which sendRequest decodes with
                        // the same type and attaches to the next request. An empty or missing
                        // context keeps the stored one.
                        val channelData =
                            channelDataDTOMapper.map(activity) as? ResponseChannelData
                        channelData?.dialogContext?.apply {
                            if (isNotEmpty()) {
                                val jsonType = Types.newParameterizedType(
                                    List::class.java,
                                    DialogContext::class.java
                                )
                                directLineStorage.setDialogContext(
                                    moshiJson.toJson(this, jsonType)
                                )
                                Logger.i(TAG, "dialog context updated")
                            }
                        }
                    }
                    result
                }
                .map<Either<AssistantError, Activity>> { result ->
                    if (result is Either.Right && channelDataDTOMapper.map(result.value) is ResponseChannelData) {
                        val channelData = channelDataDTOMapper.map(result.value) as ResponseChannelData
                        // A channel-data error turns the reply into an error. UNAUTHENTICATED
                        // resets the conversation, pushes INVALID as the token and disconnects;
                        // because the token subject emits, the chain tries a new connection while
                        // online.
                        if (channelData.error != null) {
                            return@map if (channelData.error.code == "UNAUTHENTICATED") {
                                // Read before resetConversation so the error carries the aura id
                                // held before the reset, or an empty string when none was stored.
                                val oldAuraId = directLineStorage.auraId.map { it }.orElse("")!!
                                directLineStorage.resetConversation()
                                tokenSubject.onNext("INVALID")
                                directLineClient.disconnect()
                                Either.Left(AssistantError(AssistantInvalidAuraIdError(oldAuraId)))
                            } else {
                                // Other error codes become server errors tagged with the kind of
                                // request whose stored id equals the activity's replyToId; the tag
                                // later decides which stored request id is reset.
                                val requestType = when {
                                    (result.value.isDiscoverabilityRequest()) -> AssistantServerError.RequestType.DISCOVERABILITY
                                    (result.value.isPreSuggestionsRequest()) -> AssistantServerError.RequestType.PRE_SUGGESTIONS
                                    (result.value.isOotsRequest()) -> AssistantServerError.RequestType.OOTS
                                    else -> null
                                }
                                val serverError =
                                    if (requestType != null) AssistantServerError(requestType) else AssistantServerError()
                                Either.Left(AssistantError(serverError))
                            }
                        }
                    }
                    result
                }
                .map<Either<AssistantError, AssistantMessage>> { result ->
                    if (result is Either.Left) {
                        Either.Left(result.value)
                    } else {
                        val message = (result as Either.Right).value
                        // The reply's kind is chosen by matching its replyToId against the stored
                        // pre-suggestions, discoverability and OOTS ids in that order; a reply
                        // that matches none is an ordinary conversation reply.
                        val responseType = when {
                            message.isPreSuggestionsRequest() -> AssistantResponseType.PRESUGGESTIONS
                            message.isDiscoverabilityRequest() -> AssistantResponseType.DISCOVERABILITY
                            message.isOotsRequest() -> AssistantResponseType.OOTS
                            else -> AssistantResponseType.CONVERSATION
                        }
                        Either.Right(message.toAssistantMessage(responseType))
                    }
                }
                .doOnNext {
                    // Every message is buffered first, so the completeness check below can count
                    // it.
                    if (it.isRight()) messageBuffer[it.get().id] = it.get()
                }
                .doOnNext { result ->
                    if (result.isRight()) {
                        val message = result.get()
                        // The last message of a reply group stamps its own id as lastMessageId on
                        // every buffered message that answers the same request.
                        if (message.isLastMessage) {
                            messageBuffer.values.forEach {
                                if (it.replyToId == message.replyToId) {
                                    messageBuffer[it.id] =
                                        it.copy(lastMessageId = message.id)
                                }
                            }
                        }
                        // The range check uses the incoming message's own lastMessageId, not the
                        // buffered copies stamped above. With replyToId 10 and lastMessageId 13,
                        // the four keys 10, 11, 12 and 13 must all be buffered before the group
                        // counts as complete.
                        if (message.lastMessageId != 0) {
                            val numberOfItems = message.lastMessageId - message.replyToId + 1
                            val items = messageBuffer.keys
                                .filter { it <= message.lastMessageId && message.replyToId <= it }
                                .size
                            // When the count matches, every buffered message with this replyToId
                            // is marked complete, including any whose id lies outside the range.
                            if (items == numberOfItems) {
                                messageBuffer.values.forEach {
                                    if (message.replyToId == it.replyToId)
                                        messageBuffer[it.id] =
                                            it.copy(isComplete = true)
                                }
                            }
                        }
                    }
                }
                .filter { result ->
                    if (result is Either.Left) {
                        true
                    } else {
                        val message = (result as Either.Right).value
                        // Errors always pass; a message passes only when its buffered copy is
                        // complete, it is a response and it answers a request that is still
                        // tracked, and it then stands for its whole group.
                        val messageBuffered = messageBuffer[message.id]
                        messageBuffered != null && messageBuffered.isComplete && message.isResponse &&
                                notCanceledRequests(message)
                    }
                }
                .map<Either<AssistantError, List<AssistantMessage>>> { result ->
                    if (result is Either.Left) {
                        Either.Left(result.value)
                    } else {
                        val message = (result as Either.Right).value
                        // Collects the group's responses from the buffer in arrival order; the
                        // list holds the buffered copies, so they carry the completion flags.
                        val fullMessage = messageBuffer.values.filter {
                            it.replyToId == message.replyToId && it.isResponse
                        }
                        Either.Right(fullMessage)
                    }
                }
                .doOnNext {
                    // The buffer is emptied only when every entry is complete; while one group is
                    // unfinished, completed groups stay buffered too.
                    if (messageBuffer.values.all { it.isComplete }) {
                        messageBuffer.clear()
                    }
                }
                .doOnNext { result ->
                    if (result is Either.Left) {
                        // Clears the stored id of the request this outcome answered. A server
                        // error resets only the id of its request kind, or the ordinary id when
                        // untagged; any other error type resets all four; an error without a base
                        // resets none.
                        val error = result.value
                        val type = error?.assistantErrorBase
                        if (type != null) {
                            if (type is AssistantServerError) {
                                when {
                                    type.isFromDiscoverabilityRequest() -> directLineStorage.resetLastDiscoverabilityRequestId()
                                    type.isFromPreSuggestionsRequest() -> directLineStorage.resetLastPreSuggestionsRequestId()
                                    type.isFromAuraOOTSRequest() -> directLineStorage.resetLastAuraOOTSRequestId()
                                    else -> directLineStorage.resetLastRequestId()
                                }
                            } else {
                                directLineStorage.resetLastRequestId()
                                directLineStorage.resetLastDiscoverabilityRequestId()
                                directLineStorage.resetLastPreSuggestionsRequestId()
                                directLineStorage.resetLastAuraOOTSRequestId()
                            }
                        }
                    } else {
                        // For a response, the first kind found among discoverability,
                        // pre-suggestions and OOTS decides which id is reset, so a mixed group
                        // resets only one; otherwise the ordinary request id is reset.
                        val messages = (result as Either.Right).value
                        messages?.map { it.responseType }.let {
                            when {
                                it?.contains(AssistantResponseType.DISCOVERABILITY) == true -> directLineStorage.resetLastDiscoverabilityRequestId()
                                it?.contains(AssistantResponseType.PRESUGGESTIONS) == true -> directLineStorage.resetLastPreSuggestionsRequestId()
                                it?.contains(AssistantResponseType.OOTS) == true -> directLineStorage.resetLastAuraOOTSRequestId()
                                else -> directLineStorage.resetLastRequestId()
                            }
                        }
                    }
                }
                .map<Either<AssistantError, AssistantResponse>> { result ->
                    if (result is Either.Left) {
                        Either.Left(result.value)
                    } else {
                        val messages = (result as Either.Right).value
                        // The mapper itself returns an Either, so building a response can still
                        // end in an error here.
                        assistantMessagesToResponseMapper.map(messages)
                    }
                }
                .flatMap<Either<AssistantError, AssistantResponse>> { result ->
                    return@flatMap if (result is Either.Right && result.value.resources.isNotEmpty()) {
                        // A response with resources waits until every prefetch has emitted, and
                        // any failed prefetch is replaced by an ERROR result, so a failed download
                        // does not hold the response back. The same response is emitted once per
                        // zipped emission, and any error left in the zip becomes a resources
                        // error.
                        val resources = result.value.resources
                        val prefetches = resources.map { resource ->
                            assistantPrefetchResources.prefetchResource(resource)
                                .onErrorResumeNext(Observable.just(AssistantPrefetchResources.PrefetchResult.ERROR))
                        }.toList()
                        Observable.zip(prefetches, io.reactivex.functions.Function<Array<Any>, Either<AssistantError, AssistantResponse>> { result })
                            .flatMap { Observable.just<Either<AssistantError, AssistantResponse>>(result) }
                            .onErrorResumeNext(Observable.just<Either<AssistantError, AssistantResponse>>(Either.Left(AssistantError(AssistantResourcesError()))))
                    } else {
                        Observable.just(result)
                    }
                }
                .doOnNext {
                    if (it is Either.Left) {
                        // Any error stops the post timeout, as does a conversation or OOTS
                        // response; other response kinds leave it running.
                        timeoutSubject.onNext(PostMessageTimeout.STOP)
                    } else {
                        val response = (it as Either.Right).value
                        if (response is AssistantConversationResponse
                            && (response.type == AssistantResponseType.CONVERSATION || response.type == AssistantResponseType.OOTS)) {
                            timeoutSubject.onNext(PostMessageTimeout.STOP)
                        }
                    }
                }
                .doOnNext {
                    if (it is Either.Right) {
                        val response = it.value
                        if (response is AssistantConversationResponse
                            && (response.type == AssistantResponseType.CONVERSATION || response.type == AssistantResponseType.OOTS)) {
                            // Conversation and OOTS responses are saved as the last response,
                            // which lastResponse reads back.
                            setLastConversationResponse(response)
                        }
                    }
                }
                .mergeWith(timeoutSubject
                    .filter { it == PostMessageTimeout.START }
                    .switchMap {
                        // Each START restarts one 30-second timer through switchMap; if no STOP
                        // arrives first it emits a single server error. These errors join after
                        // the steps above, so they neither reset stored request ids nor send STOP.
                        Observable.interval(POST_MESSAGE_TIMEOUT_SECS, TimeUnit.SECONDS)
                            .take(1L)
                            .map<Either<AssistantError, AssistantResponse>> { Either.Left(AssistantError(AssistantServerError())) }
                            .takeUntil(timeoutSubject.filter { PostMessageTimeout.STOP == it })
                    }
                ).also { Logger.i(TAG, "getAssistantResponses") }
        }

    open fun cancelLastRequest() {
        // Stopping the timer and forgetting the ordinary request id makes a late reply to that
        // request fail notCanceledRequests, so it is never emitted.
        timeoutSubject.onNext(PostMessageTimeout.STOP)
        directLineStorage.resetLastRequestId()
    }

    @Throws(HttpException::class)
    private fun startConversation(): Observable<Either<Throwable, Conversation>> {
        Logger.i(TAG, "Start conversation")
        // A stored conversation id is resumed from the stored watermark. Without one, a new
        // conversation is started on the service.
        return directLineStorage.conversationId
            .map {
                reconnectConversation(it)
            }.orElseGet { startNewConversation() }!!
    }

    private fun reconnectConversation(conversationId: String): Observable<Either<Throwable, Conversation>> {
        // Resumes from the stored watermark, or passes "-" when none is stored. A 403 also
        // invalidates the conversation, and every failure is returned as a Left value.
        val watermark = directLineStorage.watermark.orElse("-")!!
        return directLineClient
            .startConversation(conversationId, watermark)
            .flatMap<Either<Throwable, Conversation>> { value -> Observable.just(value.right()) }
            .doOnError { throwable ->
                if (tokenIsInvalid(throwable)) {
                    invalidateConversation()
                }
            }
            .onErrorResumeNext { throwable: Throwable ->
                Observable.just<Either<Throwable, Conversation>>(throwable.left())
            }
    }

    private fun startNewConversation(): Observable<Either<Throwable, Conversation>> {
        // Unlike a resume, a failure here only becomes a Left value and does not invalidate the
        // conversation.
        return directLineClient.startConversation()
            .flatMap<Either<Throwable, Conversation>> { value -> Observable.just(value.right()) }
            .onErrorResumeNext { throwable: Throwable -> Observable.just<Either<Throwable, Conversation>>(throwable.left()) }
    }

    private fun invalidateConversation() {
        // The stored conversation is reset before INVALID is pushed, so the connection attempt
        // that the token emission triggers reads storage after the reset.
        directLineStorage.resetConversation()
        tokenSubject.onNext("INVALID")
        directLineClient.disconnect()
    }

    open fun init(token: String, auraId: String) {
        // Tweak values, when set, override the passed token and aura id. The token is pushed last,
        // after storage and the client are configured, so a triggered connection attempt sees the
        // new values.
        val updatedToken = tweakRepository.getString(TweakId.DIRECTLINE_TOKEN).orElse(token)!!
        val updatedAuraId = tweakRepository.getString(TweakId.AURA_ID).orElse(auraId)!!
        Logger.i(TAG, "updated auraId: $updatedAuraId")
        directLineStorage.setToken(updatedToken)
        directLineStorage.setAuraId(updatedAuraId)
        directLineClient.setChannelAccountId(updatedAuraId)
        directLineClient.setSecret(updatedToken)
        tokenSubject.onNext(updatedToken)
    }

    open fun restore() {
        val token = directLineStorage.token
        val auraId = directLineStorage.auraId
        // init is re-run only when both a token and an aura id are stored; otherwise no token is
        // pushed and the response chain keeps waiting for one.
        if (token.isPresent && auraId.isPresent) init(token.get(), auraId.get())
        val watermark = directLineStorage.watermark.orElse("-")
        Logger.i(TAG, "Restore conversation with watermark: $watermark - conversationId: ${directLineStorage.conversationId} - auraId: $auraId")
    }

    open fun sendRequest(request: AssistantRequest): Completable {
        val token = directLineStorage.token
        // A stored INVALID token fails the send at once with a server error, without posting
        // anything.
        if (token.isPresent && token.get() == "INVALID") {
            return Completable.error(AssistantError(AssistantServerError()))
        }
        // Only ordinary requests are saved as the last request and clear the last response;
        // ALFRED, pre-suggestions and OOTS requests leave both untouched.
        if ((request.type != AssistantRequest.Type.ALFRED)
            && (request.type != AssistantRequest.Type.PRESUGGESTIONS)
            && (request.type != AssistantRequest.Type.OOTS)
        ) {
            setLastRequest(request)
            directLineStorage.resetLastResponse()
        }
        // Decodes with the same List<DialogContext> type used when the context was stored; an
        // empty list is sent when none is stored.
        val dialogContext = directLineStorage.dialogContext.map {
            val type =
                Types.newParameterizedType(
                    List::class.java,
                    DialogContext::class.java
                )
            moshiJson.fromJson<List<DialogContext>>(it, type)
        }.orElseGet { emptyList() }!!
        // The send goes to the stored conversation, the one the stream listens on. BehaviorSubject
        // replays the latest id, also one that create() has dropped for a new screen's
        // conversation: until that one has connected, the send waits for it.
        return conversationIdSubject.filter { it == directLineStorage.conversationId.orElse(null) }.take(1L)
            .observeOn(Schedulers.io())
            .flatMap { conversationId -> postRequest(conversationId, request, dialogContext) }
            .flatMapCompletable { Completable.complete() }
            .onErrorResumeNext { throwable -> handleRequestError(throwable) }
    }

    private fun postRequest(
        conversationId: String,
        request: AssistantRequest,
        dialogContext: List<DialogContext>
    ): Observable<PostActivityResponse> {
        Logger.i(TAG, "Sending message ${request.request}")
        return sendDirectLineRequest.send(conversationId, request, dialogContext)
            .doOnNext {
                // The bot's replies name the posted activity, so its id is kept as the last
                // request of its kind.
                when (request.type) {
                    // ALFRED ids are kept as the discoverability id, which
                    // isDiscoverabilityRequest later matches against replyToId.
                    AssistantRequest.Type.ALFRED -> directLineStorage.setLastDiscoverabilityRequestId(it.id)
                    AssistantRequest.Type.PRESUGGESTIONS -> directLineStorage.setLastPreSuggestionsRequestId(it.id)
                    AssistantRequest.Type.OOTS -> directLineStorage.setLastAuraOOTSRequestId(it.id)
                    else -> directLineStorage.setLastRequestId(it.id)
                }
                // Every request kind except ALFRED and pre-suggestions arms the timeout, so OOTS
                // and ordinary requests fail after 30 seconds without a reply.
                if (request.type != AssistantRequest.Type.ALFRED
                    && request.type != AssistantRequest.Type.PRESUGGESTIONS) {
                    timeoutSubject.onNext(PostMessageTimeout.START)
                }
            }
            .doOnError { throwable ->
                if (tokenIsInvalid(throwable)) {
                    // A 403 resets the conversation and token here; handleRequestError then
                    // reports it as an invalid-token error.
                    invalidateConversation()
                }
            }
    }

    private fun handleRequestError(throwable: Throwable): Completable {
        Logger.e(TAG, "Error on directline repository", throwable)
        // A 403 becomes an invalid-token error; anything else becomes a generic error carrying the
        // throwable's message.
        return if (tokenIsInvalid(throwable)) {
            Completable.error(AssistantError(AssistantInvalidTokenError()))
        } else {
            Completable.error(AssistantError(AssistantGenericError(throwable.message)))
        }
    }

    override fun onConnectivityChange(connected: Boolean) {
        // Every change is forwarded; true retriggers a connection attempt in a running chain,
        // while false only blocks new attempts.
        connectionStateSubject.onNext(connected)
    }

    /**
     * Only HTTP 403 counts as an invalid token; every other status or exception takes the generic
     * error paths of the callers.
     */
    private fun tokenIsInvalid(e: Throwable) =
        e is HttpException && e.code() == HttpURLConnection.HTTP_FORBIDDEN

    /**
     * Replies to discoverability, pre-suggestions and OOTS requests are always rendered;
     * other replies only when they answer the last stored request.
     */
    private fun notCanceledRequests(assistantMessage: AssistantMessage): Boolean {
        val activity = assistantMessage.activity
        return if (!activity.isDiscoverabilityRequest() && !activity.isPreSuggestionsRequest() &&
            !activity.isOotsRequest()
        ) {
            // With no last request id stored, ordinary replies are dropped.
            directLineStorage.lastRequestId.map { lastRequestId -> activity.replyToId == lastRequestId }
                .orElse(false)!!
        } else {
            true
        }
    }

    /**
     * Matches the replyToId against the id postRequest stored for ALFRED requests.
     */
    private fun Activity.isDiscoverabilityRequest() =
        replyToId.matches(directLineStorage.lastDiscoverabilityRequestId)

    private fun Activity.isPreSuggestionsRequest() =
        replyToId.matches(directLineStorage.lastPreSuggestionsRequestId)

    private fun Activity.isOotsRequest() =
        replyToId.matches(directLineStorage.lastAuraOOTSRequestId)

    /**
     * The stored request id must equal the whole replyToId. With
     * no stored id, nothing matches.
     */
    private fun String.matches(lastRequestId: Optional<String>): Boolean =
        lastRequestId.map { this == it }.orElse(false)!!

    open fun resetLastResponse() {
        directLineStorage.resetLastResponse()
    }

    internal open val lastRequest: Optional<AssistantRequest>
        get() = directLineStorage.lastRequest.map {
            // A stored value that no longer decodes is deleted and the mapping yields null, so the
            // result is empty instead of an exception.
            try {
                moshiJson.fromJson(it, AssistantRequest::class.java)
            } catch (e: JsonDataException) {
                directLineStorage.resetLastRequest()
                null
            }
        }

    internal open val lastResponse: Optional<AssistantConversationResponse>
        get() = directLineStorage.lastResponse.map {
            // Handled like lastRequest: an undecodable stored response is removed and the result
            // is empty.
            try {
                moshiJson.fromJson(it, AssistantConversationResponse::class.java)
            } catch (e: JsonDataException) {
                directLineStorage.resetLastResponse()
                null
            }
        }

    internal open fun setLastConversationResponse(assistantConversationResponse: AssistantConversationResponse) {
        // Saved as JSON under the same class, so lastResponse decodes it back with the matching
        // type.
        val data = moshiJson.toJson(assistantConversationResponse, AssistantConversationResponse::class.java)
        directLineStorage.setLastResponse(data)
    }

    internal open fun setLastRequest(request: AssistantRequest) {
        val data = moshiJson.toJson(request, AssistantRequest::class.java)
        directLineStorage.setLastRequest(data)
    }

    open fun create() {
        // Clears all stored state but pushes nothing into any subject, so nothing here starts a
        // new connection.
        directLineStorage.reset()
    }

    open fun start() {
        // After the ready delay, this starts a conversation once a token is present and the device
        // is online. The subject replays its latest value, so calling this before subscribing
        // works too.
        shouldConnectSubject.onNext(false)
    }

    open fun stop() {
        // Clears only the composite of disposables; chains returned by assistantResponses are
        // disposed by their own subscribers.
        disposables.clear()
    }

    /**
     * Signals carried on timeoutSubject: START comes from postRequest, STOP from errors, from
     * conversation or OOTS responses and from cancelLastRequest.
     */
    enum class PostMessageTimeout {
        START, STOP
    }
}
