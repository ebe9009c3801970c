/*
 * Keeps the assistant's discoverability tree. A request records its start time; the reply is
 * timed, saved to storage and pushed to live subscribers, and readers merge the stored copy with
 * later pushes. Suggestion lookups read storage rather than the pushed tree, so the save must come
 * before the push.
 */
package com.elrefen.assistant.data.repository

import com.annimon.stream.Optional
import com.elrefen.assistant.data.model.AssistantDiscoverabilityResponse
import com.elrefen.assistant.data.model.GetDiscoverabilityElementsRequest
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityCategoryData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityRootElementData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilitySuggestionData
import com.elrefen.assistant.data.model.discoverability.DiscoverabilityTextData
import com.elrefen.assistant.data.storage.DiscoverabilityStorage
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.AssistantAnalyticsTracker
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

open class DiscoverabilityRepository(private val directLine: DirectLineRepository, private val discoverabilityStorage: DiscoverabilityStorage, private val analyticsTracker: AssistantAnalyticsTracker, private val timeProvider: TimeProvider) {

    /**
     * Never completed here, so streams merged with it stay open; it replays the last pushed root
     * to each new subscriber.
     */
    private val rootElementSubject: BehaviorSubject<DiscoverabilityRootElementData> = BehaviorSubject.create()
    /**
     * Stays 0 until a request is made, so a response saved before any request reports the whole
     * clock reading as elapsed time.
     */
    private var requestTimeMillis: Long = 0L

    /**
     * Storage is read when this method is called, not on subscribe; the stored root comes first if
     * present, then every pushed root, so after a save a new subscriber can get the same root
     * twice.
     */
    open fun getDiscoverabilityArea(): Observable<DiscoverabilityRootElementData> =
            Observable.just(discoverabilityStorage.get())
                    .mergeWith(rootElementSubject.flatMap { Observable.just(Optional.of(it)) })
                    .subscribeOn(Schedulers.io())
                    .filter { it.isPresent }
                    .map { it.get() }

    /**
     * Emits once: the suggestions of the first category with a matching id, or an empty list when
     * nothing is stored or no id matches.
     */
    open fun getDiscoverabilitySuggestions(categoryId: String): Observable<List<DiscoverabilityElementData>> =
            discoverabilityStorage.get()
                    .map { it.elements.filterIsInstance<DiscoverabilityCategoryData>()
                            .find { category -> category.id == categoryId }
                            ?.suggestions ?: emptyList<DiscoverabilityElementData>()
                    }
                    .map { Observable.just(it) }
                    .orElseGet { Observable.just(emptyList()) }!!

    /**
     * Category ids come from each emitted root but suggestions come from storage; the area stream
     * never completes, so with no match the Maybe keeps waiting for later roots.
     */
    open fun getDiscoverabilitySuggestionDetails(suggestionId: String): Maybe<DiscoverabilityElementData> =
            getDiscoverabilityArea()
                    .flatMapIterable { it.elements }
                    .filter { it is DiscoverabilityCategoryData }
                    .map { (it as DiscoverabilityCategoryData).id }
                    .flatMap { getDiscoverabilitySuggestions(it) }
                    .flatMapIterable { it }
                    .filter {
                        when (it) {
                            is DiscoverabilitySuggestionData -> it.text == suggestionId
                            is DiscoverabilityTextData -> it.displayText == suggestionId
                            else -> false
                        }
                    }
                    .firstElement()


    // Request methods
    open fun requestDiscoverabilityConfig(): Completable {
        requestTimeMillis = timeProvider.getSystemNanoTimeInMillis()
        return directLine.sendRequest(GetDiscoverabilityElementsRequest())
    }

    open fun saveAndSendDiscoverability(assistantResponse: AssistantDiscoverabilityResponse) {
        // Measured from the last request, e.g. sent at 5000 and answered at 5750 gives 750.
        analyticsTracker.trackHelpReceived(timeProvider.getSystemNanoTimeInMillis() - requestTimeMillis)
        // Saved before the push so that lookups triggered by the push read the new tree from
        // storage.
        discoverabilityStorage.save(assistantResponse.discoverabilityRootElement)
        rootElementSubject.onNext(assistantResponse.discoverabilityRootElement)
    }

}
