/*
 * Sits in front of the device contacts gateway and an in-memory store of contacts keyed by
 * normalized number. Raw reads and number updates go to the gateway, while normalized entries are
 * written through putByNormalizedPhoneNumber and read back from the store. A behavior subject
 * tracks whether normalization has finished. Callers set that flag, and reset both lowers it and
 * clears the stored entries.
 */
package com.elrefen.nativecontacts.data.repository

import com.elrefen.nativecontacts.data.storage.NativeContactDO
import com.elrefen.nativecontacts.data.storage.NativeContactsGateway
import com.elrefen.nativecontacts.data.storage.NativePhoneNumberDO
import com.elrefen.nativecontacts.data.storage.NormalizedNativeContactsStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class NativeContactsRepository(
        private val nativeContactsGateway: NativeContactsGateway,
        private val normalizedNativeContactsStorage: NormalizedNativeContactsStorage) {

    /**
     * Created with false, so the non-null assertion in isNormalizationFinishedSync holds from
     * construction.
     */
    private val normalizationFinishedSubject = BehaviorSubject.createDefault(false)

    open fun getAllByRawPhoneNumber(): Map<String, List<NativeContactDO>> = nativeContactsGateway.getAll()

    open fun getAllByNormalizedPhoneNumber(): Map<String, List<NativeContactDO>> = normalizedNativeContactsStorage.getAll()

    open fun putByNormalizedPhoneNumber(nativeContactsByNormalizedPhoneNumber: Map<String, List<NativeContactDO>>) {
        // Each key replaces any list already stored for that number; numbers absent from the map
        // keep their entries.
        nativeContactsByNormalizedPhoneNumber.forEach { (phoneNumber, nativeContacts) ->
            normalizedNativeContactsStorage.put(phoneNumber, nativeContacts)
        }
    }

    open fun getAllPhoneNumbers(): List<NativePhoneNumberDO> = nativeContactsGateway.getAllNumbers()

    fun reset() {
        normalizationFinishedSubject.onNext(false)
        normalizedNativeContactsStorage.reset()
    }

    open fun updatePhoneNumbers(phoneNumbers: List<NativePhoneNumberDO>) {
        nativeContactsGateway.updatePhoneNumbers(phoneNumbers)
    }

    open fun isNormalizationFinished(): Observable<Boolean> = normalizationFinishedSubject.hide()

    open fun isNormalizationFinishedSync(): Boolean = normalizationFinishedSubject.value!!

    open fun setNormalizationFinished(isNormalizationFinished: Boolean) {
        normalizationFinishedSubject.onNext(isNormalizationFinished)
    }
}
