package com.elrefen.loyalty.cardInteraction.usecase

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.log.Logger
import com.elrefen.loyalty.cardInteraction.data.network.GetItemForUserApiRequest

/** Keeps a loyalty item's card as completed (the app keeps it with the explore feed's card interactions). */
fun interface StoreCompletedCardInteraction {
    operator fun invoke(id: String)
}

/**
 * After a subscription was sent: once the backend says the user is subscribed to item [id], its
 * card is kept as completed.
 */
open class StoreCardInteraction(
    private val apiClient: ApiClient,
    private val storeCompletedCardInteraction: StoreCompletedCardInteraction
) {
    open suspend operator fun invoke(id: String) {
        apiClient.sendRequest(GetItemForUserApiRequest(id)).run({ Logger.e(TAG, "Could not read loyalty item $id: $it") }) {
            if (it.isSubscribed) storeCompletedCardInteraction(id)
        }
    }

    companion object {
        private const val TAG = "StoreCardInteraction"
    }
}
