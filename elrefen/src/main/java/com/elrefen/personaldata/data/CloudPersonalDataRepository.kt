/*
 * Wraps the personal data API client as a repository. Reads go straight to the API. Saves go
 * through the API and then refresh the current user data. Reset does nothing but report success.
 */
package com.elrefen.personaldata.data

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.personaldata.adapter.SetCurrentUserData
import com.elrefen.personaldata.data.api.PersonalDataApiClient
import com.elrefen.personaldata.domain.PersonalData

class CloudPersonalDataRepository(private val apiClient: PersonalDataApiClient,
                                  private val deferredFactory: DeferredFactory,
                                  private val setCurrentUserData: SetCurrentUserData) : PersonalDataRepository {

    /**
     * Nothing is held here, so reset resolves at once with null.
     */
    override fun reset(): Promise<Void, Throwable, Void> {
        val deferred = deferredFactory.build<Void, Throwable, Void>()
        deferred.resolve(null)
        return deferred
    }

    override fun setPersonalData(personalData: PersonalData, password: String?): Promise<PersonalData, Exception, Void> {
        val promise = apiClient.setPersonalData(personalData, password)
        // On success setCurrentUserData runs on the computation executor, and an API failure is
        // rethrown there.
        promise.filter(PromiseScheduler.Executor.Computation, done = {
            setCurrentUserData()
        }, fail = {
            throw it
        })
        return promise
    }

    override fun getPersonalData(): Promise<PersonalData, Exception, Void> {
        return apiClient.getPersonalData()
    }
}
