/*
 * Talks to the personal data backend through the generic ApiClient, mapping between domain objects
 * and request and response DTOs. Reads send one request keyed by the device id and map the answer.
 * Saves skip the network when nothing changed. Otherwise they run on a computing job, send the
 * update, and then re-read from the backend so the caller gets the server's current state.
 */
package com.elrefen.personaldata.data.api

import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.concurrent.JobConfig
import com.elrefen.commons.concurrent.JobDispatcher
import com.elrefen.deferred.Deferred
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.done
import com.elrefen.deferred.fail
import com.elrefen.deferred.filter
import com.elrefen.deferred.pipe
import com.elrefen.json.Json
import com.elrefen.personaldata.data.api.mapper.PersonalDataDTOToDomainMapper
import com.elrefen.personaldata.data.api.mapper.PersonalDataDomainToDTOMapper
import com.elrefen.personaldata.data.api.operation.GetPersonalDataRequest
import com.elrefen.personaldata.domain.PersonalData

class PersonalDataApiClient(private val uniqueDeviceId: String,
                            private val apiClient: ApiClient,
                            private val deferredFactory: DeferredFactory,
                            private val responseMapper: PersonalDataDTOToDomainMapper,
                            private val requestMapper: PersonalDataDomainToDTOMapper,
                            private val jobDispatcher: JobDispatcher,
                            private val json: Json) {

    /**
     * The request carries the device id given at construction, and failures are rethrown into the
     * returned promise.
     */
    fun getPersonalData(): Promise<PersonalData, Exception, Void> {
        return apiClient.sendPromiseRequest(
                GetPersonalDataRequest(uniqueDeviceId)).filter(
                PromiseScheduler.Executor.Immediate, done = {
            it -> responseMapper.map(it)
        }, fail = {
            throw it
        })
    }


    /**
     * The returned deferred is settled later by sendSetPersonalData, or at once with the same
     * object when hasChanges is false.
     */
    fun setPersonalData(personalData: PersonalData, password: String?): Promise<PersonalData, Exception, Void> {
        val deferred = deferredFactory.build<PersonalData, Exception, Void>()

// If personal data don't have changes nothing is done
        if (!personalData.hasChanges()) {
            deferred.resolve(personalData)
        } else {
            // Sending is moved off the caller's thread onto a computing job.
            jobDispatcher.execute(JobConfig.computingConfig, {
                sendSetPersonalData(personalData, password, deferred)
            })
        }

        return deferred
    }

    /**
     * Chains the update, the response mapping and a fresh getPersonalData. The deferred resolves
     * with the re-read data, and a failure at any step rejects it.
     */
    private fun sendSetPersonalData(personalData: PersonalData, password: String?, deferred: Deferred<PersonalData, Exception, Void>) {
        apiClient.sendPromiseRequest(requestMapper.map(personalData, password))
                .filter(PromiseScheduler.Executor.Immediate, done = {
                    // The answer names the fields the backend refused; the mapper throws them.
                    responseMapper.map(it)
                })
                .pipe(PromiseScheduler.Executor.Immediate, done = {
                    getPersonalData()
                })
                .done(PromiseScheduler.Executor.Immediate, {
                    deferred.resolve(it)
                })
                .fail(PromiseScheduler.Executor.Immediate, {
                    deferred.reject(it)
                })
    }

    companion object
}
