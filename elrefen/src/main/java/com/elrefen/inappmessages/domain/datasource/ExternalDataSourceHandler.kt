/*
 * Routes external message ids to the first data source whose scheme equals the id's external
 * scheme.
 */
package com.elrefen.inappmessages.domain.datasource

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.inappmessages.domain.model.ExternalInAppMessageId
import com.elrefen.inappmessages.lib.ExternalInAppMessageDataSource
import com.elrefen.inappmessages.lib.MessageDO

/** Hands an external message id to the data source of its scheme. */
class ExternalDataSourceHandler(
    private val dataSources: List<ExternalInAppMessageDataSource>,
    private val deferredFactory: DeferredFactory
) {
    /**
     * With no matching source, the result is a promise rejected with Unit, so callers see a
     * failure rather than null.
     */
    fun get(id: ExternalInAppMessageId): Promise<MessageDO, Unit, Unit> =
        dataSources.firstOrNull { it.scheme == id.externalScheme }?.get(id.id)
            ?: deferredFactory.build<MessageDO, Unit, Unit>().reject(Unit)

    /**
     * With no matching source, nothing happens.
     */
    fun remove(id: ExternalInAppMessageId) {
        dataSources.firstOrNull { it.scheme == id.externalScheme }?.remove(id.id)
    }
}
