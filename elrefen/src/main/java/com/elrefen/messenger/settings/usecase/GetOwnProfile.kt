/*
 * Loads the own profile through the repository on the computation executor and hands it back
 * through a new promise. Profiles with a non-empty name or line number resolve it, and any other
 * profile rejects it.
 */
package com.elrefen.messenger.settings.usecase

import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.settings.data.OwnProfileRepository
import com.elrefen.messenger.settings.domain.OwnProfile

open class GetOwnProfile(
    private val ownProfileRepository: OwnProfileRepository,
    private val deferredFactory: DeferredFactory
) {

    open fun execute(): Promise<OwnProfile, Exception, Unit> {
        val deferred = deferredFactory.build<OwnProfile, Exception, Unit>()
        // A failure from the repository rejects the returned promise with the same exception.
        ownProfileRepository.getOwnProfile().filter(
            PromiseScheduler.Executor.Computation,
            { ownProfile: OwnProfile ->
                // A profile is usable when it has either a name or an active line number
                val isValidOwnProfile =
                    (ownProfile.name != null && !ownProfile.name!!.isEmpty()) || (ownProfile.activeLineNumber != null && !ownProfile.activeLineNumber!!.isEmpty())
                // For example, a null name with active line number "600" resolves, while an empty
                // name with a null line number rejects.
                if (isValidOwnProfile) {
                    deferred.resolve(ownProfile)
                } else {
                    deferred.reject(Exception("There is not user data"))
                }
            },
            { error: Exception -> deferred.reject(error) }
        )
        return deferred
    }
}
