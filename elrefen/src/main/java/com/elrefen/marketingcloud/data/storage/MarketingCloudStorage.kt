/*
 * Persists the Marketing Cloud contact key, stats sample rate and SDK switch in a key-value store,
 * each under a key prefixed "MarketingCloud_". Reads fall back to defaults when nothing is stored:
 * no contact key, a rate of zero, and for the switch whatever IsSdkEnabledByDefault returns.
 */
package com.elrefen.marketingcloud.data.storage

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.Constant

internal class MarketingCloudStorage(
    private val keyValueStorage: KeyValueStorage,
    private val isSdkEnabledByDefault: IsSdkEnabledByDefault,
) {
    /** Drops the user's config; the sample rate is the server's and stays. */
    fun clear() {
        keyValueStorage.removeValue(Keys.CONTACT_KEY)
        keyValueStorage.removeValue(Keys.SDK_ENABLED)
    }

    fun getContactKey(): String? = keyValueStorage.getString(Keys.CONTACT_KEY)

    fun setContactKey(contactKey: String?) = keyValueStorage.putString(Keys.CONTACT_KEY, contactKey)

    /** Without a rate from the server no stats are sent. */
    fun getStatsSampleRate(): Int = keyValueStorage.getInt(Keys.STATS_SAMPLE_RATE, NO_STATS)

    fun setStatsSampleRate(sampleRate: Int) = keyValueStorage.putInt(Keys.STATS_SAMPLE_RATE, sampleRate)

    fun clearCachedStatsSampleRate() = keyValueStorage.removeValue(Keys.STATS_SAMPLE_RATE)

    /**
     * With no stored value the injected default decides, and IsSdkEnabledByDefault gives false.
     */
    fun isSdkEnabled(): Boolean = keyValueStorage.getBoolean(Keys.SDK_ENABLED, isSdkEnabledByDefault())

    fun setSdkEnabled(enabled: Boolean) = keyValueStorage.putBoolean(Keys.SDK_ENABLED, enabled)

    private enum class Keys : Constant {
        CONTACT_KEY, STATS_SAMPLE_RATE, SDK_ENABLED;

        // CONTACT_KEY is stored as "MarketingCloud_CONTACT_KEY", so renaming a constant leaves its
        // earlier stored value unread.
        override val keyName: String
            get() = "MarketingCloud_$name"
    }

    private companion object {
        const val NO_STATS = 0
    }
}
