/*
 * Serves tabs from local storage and refreshes them from the API. Each non-empty server response
 * is saved before it is returned mapped to TabData.
 */
package com.elrefen.messenger.bottomnavbar.data

import com.lordalin.platform.commons.base.Either
import com.elrefen.commons.log.Logger
import com.elrefen.messenger.bottomnavbar.data.api.BottomNavBarApiClient
import com.elrefen.messenger.bottomnavbar.data.storage.BottomNavBarStorage

internal class BottomNavBarRepository(
    private val apiClient: BottomNavBarApiClient,
    private val storage: BottomNavBarStorage,
) {
    /**
     * Returns null when storage holds nothing; otherwise returns the stored DTOs mapped to
     * TabData, with no network call.
     */
    fun getTabs(): List<TabData>? {
        return storage.get()?.map { it.toTabData() }
    }

    suspend fun refreshTabs(): Either<ManageError, List<TabData>> {
        Logger.d(TAG, "Refreshing tabs")
        return when (val response = apiClient.getTabs()) {
            is Either.Left -> Either.Left(response.value)
            is Either.Right -> {
                val data = response.value
                // An empty tab list is reported as EmptyTabs and is not stored, so the tabs saved
                // earlier stay in place.
                if (data.tabs.isEmpty()) {
                    Either.Left(ManageError.EmptyTabs)
                } else {
                    storage.put(data.tabs)
                    Either.Right(data.tabs.map { it.toTabData() })
                }
            }
        }
    }

    private companion object {
        const val TAG = "BottomNavBarRepository"
    }
}
