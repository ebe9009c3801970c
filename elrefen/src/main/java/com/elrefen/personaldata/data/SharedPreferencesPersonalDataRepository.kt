/*
 * Caches personal data in local storage in front of the cloud repository. Reads load the stored
 * record on a disk job and return it if its timestamp is recent enough; otherwise they fetch from
 * the cloud and store the result with the current time. Saves go to the cloud first and are stored
 * locally only after they succeed, so a read soon after a save is served from the store. Reset
 * clears only the local record.
 */
package com.elrefen.personaldata.data

import com.annimon.stream.Optional
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.deferred.DoneFilter
import com.elrefen.deferred.FailFilter
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.personaldata.data.database.domain.PersonalDataDO
import com.elrefen.personaldata.data.database.mapper.PersonalDataDOToModelMapper
import com.elrefen.personaldata.data.database.mapper.PersonalDataModelToDOMapper
import com.elrefen.personaldata.data.database.storage.PersonalDataStorage
import com.elrefen.personaldata.domain.PersonalData

class SharedPreferencesPersonalDataRepository(
        private val storage: PersonalDataStorage,
        private val lowerRepository: CloudPersonalDataRepository,
        private val personalDataDOToModelMapper: PersonalDataDOToModelMapper,
        private val personalDataModelToDOMapper: PersonalDataModelToDOMapper,
        private val timeProvider: TimeProvider,
        private val jobDispatcher: JobDispatcher,
        private val deferredFactory: DeferredFactory) : PersonalDataRepository {

    override fun getPersonalData(): Promise<PersonalData, Exception, Void> =
        jobDispatcher.execute<Optional<PersonalDataDO>>(JobConfig.diskConfig, { storage.getPersonalData() }).pipe(PromiseScheduler.Executor.Immediate, {
            val pddo = it

            if (pddo.isPresent) {
                val date = pddo.get().timestamp
                val result = pddo.get();

                // Stored data is only used while it is less than two minutes old
                if (date != null && timeProvider.systemCurrentTimeMillis - date < 120000L) {
                    // Worked example: a record stored at 1,000,000 ms and read at 1,100,000 ms has
                    // an age of 100,000, so the mapped stored record is returned; read at
                    // 1,130,000 ms it is fetched again. A record with no timestamp is always
                    // fetched again.
                    val deferredPersonalData = deferredFactory.build<PersonalData, Exception, Void>()
                    deferredPersonalData.resolve(personalDataDOToModelMapper.map(result))
                    return@pipe deferredPersonalData
                }
            }

            // The cloud result is written to storage on the disk executor before it is passed on,
            // and a cloud failure is rethrown.
            lowerRepository.getPersonalData().filter(PromiseScheduler.Executor.Disk, done = {
                mapAndSavePersonalData(it)
            }, fail = { throw it })
        })

    /**
     * The cloud save must succeed before anything is written locally; the stored copy is the data
     * as passed in, stamped with the current time.
     */
    override fun setPersonalData(personalData: PersonalData, password: String?): Promise<PersonalData, Exception, Void> {
        return lowerRepository.setPersonalData(personalData, password)
                .then(DoneFilter { mapAndSavePersonalData(it) }, FailFilter<Exception, Exception> { throw it })
    }

    /**
     * The cloud repository's reset is not called.
     */
    override fun reset(): Promise<Void, Throwable, Void> {
        return jobDispatcher.execute(JobConfig.diskConfig, { storage.removePersonalData() })
    }

    private fun mapAndSavePersonalData(personalData: PersonalData): PersonalData {
        val personalDataDO = personalDataModelToDOMapper.map(personalData)
        // Stamping the record with the write time is what lets getPersonalData judge freshness.
        personalDataDO.timestamp = timeProvider.systemCurrentTimeMillis
        storage.setPersonalData(personalDataDO)
        return personalData
    }

    companion object {

        const val DEFAULT_VALUE = 0
    }
}
