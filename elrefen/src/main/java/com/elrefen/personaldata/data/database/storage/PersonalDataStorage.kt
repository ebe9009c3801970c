/*
 * Persists a single PersonalDataDO as a JSON string under one key in a SharedPreferences-backed
 * store. Writes go through the write lock and reads go through the read lock. Loading also deletes
 * the stored entry whenever it yields nothing.
 */
package com.elrefen.personaldata.data.database.storage

import OKL.StorageKeys5.PERSONAL_DATA

import com.annimon.stream.Optional
import com.elrefen.commons.log.Logger
import com.elrefen.commons.util.persistence.SharedPreferencesKeyValueStorage
import com.elrefen.json.Json
import com.elrefen.personaldata.data.database.domain.PersonalDataDO

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.withLock

open class PersonalDataStorage(
        private val storage: SharedPreferencesKeyValueStorage,
        private val json: Json) {

        private val readWriteLock = ReentrantReadWriteLock()
        private val readLock = readWriteLock.readLock()
        private val writeLock = readWriteLock.writeLock()

        /**
         * Takes no lock of its own; getPersonalData wraps it in the read lock.
         */
        fun loadPersonalData(): Optional<PersonalDataDO> {
        var optionalPersonalData: Optional<PersonalDataDO> = Optional.empty()
        try {
            optionalPersonalData = Optional.ofNullable(
                json.fromJson(storage.getString(PERSONAL_DATA), PersonalDataDO::class.java)
            )
        } catch (e: Exception) {
            Logger.e(TAG, "Error reading personal data", e)
        } finally {
            // Runs after both success and failure, so unreadable data or a null parse result
            // removes the key.
            if (!optionalPersonalData.isPresent) removePersonalData()
        }
        return optionalPersonalData
    }

    open fun getPersonalData(): Optional<PersonalDataDO> {
        readLock.withLock {
            return loadPersonalData()
        }
    }

    open fun setPersonalData(personalData: PersonalDataDO) {
        writeLock.withLock {
            storage.putString(PERSONAL_DATA, json.toJson(personalData))
        }
    }

    /**
     * Removes the key without taking either lock, including when loadPersonalData calls it under
     * the read lock.
     */
    open fun removePersonalData() {
        storage.removeValue(PERSONAL_DATA)
    }

    companion object {
        private const val TAG = "PersonalDataStorage"
    }
}
