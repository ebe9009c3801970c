/*
 * Asks the system eUICC manager whether eSIMs work on the device and for its EID, and keeps the
 * last saved answer under one key. EsimInfoDataSource runs both queries on its dispatcher, and
 * EsimRepository passes them on and stores or reads the boolean.
 */
package com.elrefen.esim.data

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.euicc.EuiccManager
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.storage.Constant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** What the device's eUICC manager tells of eSIM support. */
open class EsimInfoDataSource(private val context: Context, private val dispatcher: CoroutineDispatcher) {
    /**
     * Looked up anew on each access; the safe cast gives null where the system offers no eUICC
     * manager.
     */
    private val euiccManager: EuiccManager?
        get() = context.getSystemService(Context.EUICC_SERVICE) as? EuiccManager

    /**
     * A missing manager makes isEnabled null, and == true turns that into false.
     */
    open suspend fun doesThisDeviceSupportsEsim(): Boolean = withContext(dispatcher) { euiccManager?.isEnabled == true }

    @SuppressLint("MissingPermission")
    open suspend fun getEid(): String? = withContext(dispatcher) { euiccManager?.eid }
}

/** The device's eSIM support, as last found, kept for the requests that report it. */
open class EsimRepository(private val keyValueStorage: KeyValueStorage, private val esimInfoDataSource: EsimInfoDataSource) {
    open suspend fun doesThisDeviceSupportsEsim(): Boolean = esimInfoDataSource.doesThisDeviceSupportsEsim()

    open suspend fun getEid(): String? = esimInfoDataSource.getEid()

    open fun saveDeviceSupportsEsim(supported: Boolean) = keyValueStorage.putBoolean(DeviceSupportsEsimKey, supported)

    /**
     * False until saveDeviceSupportsEsim has stored a value.
     */
    open fun readDeviceSupportsEsim(): Boolean = keyValueStorage.getBoolean(DeviceSupportsEsimKey, false)

    private object DeviceSupportsEsimKey : Constant {
        override val keyName = "device_supports_esim"
    }
}
