package OKL

import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.deferred.Deferred
import com.elrefen.storage.SharedPreferenceKey

/** Reads a boolean from a storage and resolves the deferred with it. */
class BooleanPromiseJob(
    private val deferred: Deferred<Boolean, Nothing, Nothing>,
    private val storage: KeyValueStorage,
    private val key: SharedPreferenceKey,
    private val defValue: Boolean
) : Runnable {
    override fun run() {
        deferred.resolve(storage.getBoolean(key, defValue))
    }
}
