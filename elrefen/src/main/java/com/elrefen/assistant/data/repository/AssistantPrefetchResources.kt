/*
 * Wraps one image-loader prefetch in an Observable that emits a single OK or ERROR, decided when
 * the Observable is subscribed. The subscribing thread waits up to eight seconds for the loader's
 * boolean answer, and a false answer or any exception both become ERROR.
 */
package com.elrefen.assistant.data.repository

import com.elrefen.common.imageloader.ImageLoader
import com.elrefen.commons.log.Logger
import com.elrefen.deferred.ExecutorProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

open class AssistantPrefetchResources @Inject constructor(
    private val executorProvider: ExecutorProvider,
    private val imageLoader: ImageLoader
) {

    open fun prefetchResource(resource: String): Observable<PrefetchResult> {
        return Observable.create<PrefetchResult> { subscriber ->

            val cachedDrawableAvailable = imageLoader.prefetchResource(resource)
            try {
                // This wait blocks the subscribing thread; if it expires or fails by throwing, the
                // catch below reports ERROR rather than an error signal.
                if (!cachedDrawableAvailable.get(8, TimeUnit.SECONDS)) {
                    Logger.e("AssistantPresenter", "unable to prefetch required resources")
                    subscriber.onNext(PrefetchResult.ERROR)
                } else {
                    subscriber.onNext(PrefetchResult.OK)
                }
            } catch (e: Exception) {
                Logger.e("AssistantPresenter", "error prefetching required resources", e)
                subscriber.onNext(PrefetchResult.ERROR)
            }
        }
    }

    enum class PrefetchResult {
        OK,
        ERROR
    }

    companion object
}
