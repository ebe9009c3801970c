/*
 * Routes every read and write of the contact key, SDK-enabled flag and stats sample rate to
 * MarketingCloudStorage, switching to diskDispatcher for the suspending calls. The Blocking
 * variants and clear skip that switch.
 */
package com.elrefen.marketingcloud.data

import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class MarketingCloudRepository(
    private val storage: MarketingCloudStorage,
    private val diskDispatcher: CoroutineDispatcher,
) {

    fun clear() = storage.clear()

    suspend fun getContactKey(): String? = withContext(diskDispatcher) {
        storage.getContactKey()
    }


    suspend fun getStatsSampleRate(): Int = withContext(diskDispatcher) {
        storage.getStatsSampleRate()
    }

    /**
     * Same read as getStatsSampleRate but on the calling thread, for non-suspending callers.
     */
    fun getStatsSampleRateBlocking(): Int = storage.getStatsSampleRate()
    suspend fun isSdkEnabled(): Boolean = withContext(diskDispatcher) {
        storage.isSdkEnabled()
    }

    fun isSdkEnabledBlocking(): Boolean = storage.isSdkEnabled()

    suspend fun setContactKey(contactKey: String?) = withContext(diskDispatcher) {
        storage.setContactKey(contactKey)
    }

    suspend fun setIsSdkEnabled(enabled: Boolean) = withContext(diskDispatcher) {
        storage.setSdkEnabled(enabled)
    }

    /**
     * Null clears the cached rate rather than storing a value; any non-null Int, including zero,
     * is stored as given.
     */
    suspend fun setStatsSampleRate(sampleRate: Int?) = withContext(diskDispatcher) {
        if (sampleRate != null) {
            storage.setStatsSampleRate(sampleRate)
        } else {
            storage.clearCachedStatsSampleRate()
        }
    }
}
