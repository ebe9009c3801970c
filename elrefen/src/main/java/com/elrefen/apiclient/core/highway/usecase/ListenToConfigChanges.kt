/*
 * Streams config change events for one monitored tag and converts each event value into the
 * requested class. It emits Right with the result, or Left when conversion fails.
 */
package com.elrefen.apiclient.core.highway.usecase

import com.lordalin.platform.commons.base.Either
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.apiclient.core.highway.capabilities.MonitoredConfigTag
import com.elrefen.json.MoshiJson

import io.reactivex.Observable

class ListenToConfigChanges(private val configChangeListener: ConfigChangeListener, private val moshiJson: MoshiJson) {

    operator fun <T> invoke(tag: MonitoredConfigTag, responseClass: Class<T>): Observable<Either<Unit, T>> =
            configChangeListener.events()
                    .filter { event -> event.first == tag.tagKey }
                    .map { event ->
                        val response = generateResponseClass(responseClass, event.second)
                        if (response != null) {
                            Either.Right(response)
                        } else {
                            Either.Left(Unit)
                        }
                    }

    /**
     * An exception from the Moshi adapter, or a null result, yields null. The caller turns that
     * into Left(Unit), so the stream does not end with an error.
     */
    private fun <T> generateResponseClass(responseClass: Class<T>, value: Any?): T? =
            try {
                moshiJson.moshi.adapter(responseClass).fromJsonValue(value)
            } catch (e: Exception) {
                null
            }
}
