/*
 * Assembles the signed-in user's OwnProfile and manages the avatar tooltip flag. getOwnProfile
 * waits for both the current user and the session config. On the disk scheduler it then adds the
 * active line phone, refresh timestamp, version labels and the optional MGM and help URLs to the
 * profile. The tooltip methods read and write a flag in OwnProfileStorage, and
 * shouldDisplayAvatarTooltip combines that flag with whether the current user has an avatar.
 */
package com.elrefen.messenger.settings.data

import com.elrefen.core.util.ResourceProvider
import com.elrefen.deferred.DeferredManager
import com.elrefen.deferred.MultipleResults
import com.elrefen.deferred.Promise
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.messenger.config.domain.MVNOSessionConfig
import com.elrefen.messenger.config.usecase.GetMVNOSessionConfig
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.session.currentuser.CurrentUserRepository
import com.elrefen.messenger.settings.data.database.storage.OwnProfileStorage
import com.elrefen.messenger.settings.domain.OwnProfile
import com.elrefen.messenger.users.domain.User
import com.elrefen.messenger.util.AppUtils
import com.elrefen.phone.Phone
import com.elrefen.phone.PhoneFactory
import com.elrefen.usersettings.data.UserSettingsRepository
import telefonica.de.blau.R

class OwnProfileRepository(
    private val deferredManager: DeferredManager,
    private val currentUserRepository: CurrentUserRepository,
    private val phoneFactory: PhoneFactory,
    private val getMVNOSessionConfig: GetMVNOSessionConfig,
    private val resourceProvider: ResourceProvider,
    private val appUtils: AppUtils,
    private val getUserAccounts: GetUserAccounts,
    private val userSettingsRepository: UserSettingsRepository,
    private val ownProfileStorage: OwnProfileStorage
) {

    fun getOwnProfile(): Promise<OwnProfile, Exception, Unit> {
        // Runs the user and session config lookups together and builds the profile on the disk
        // scheduler; a rejection reaches callers as an Exception.
        return deferredManager.`when`(
            currentUserRepository.getAsync(),
            getMVNOSessionConfig.execute()).filter(PromiseScheduler.Executor.Disk, { results: MultipleResults ->
            val user: User = results[0].result as User
            // Results keep the order in which the promises were passed to `when`: index 0 is the
            // user and index 1 is the session config.
            val mvnoSessionConfig: MVNOSessionConfig = results[1].result as MVNOSessionConfig

            val profile: OwnProfile = OwnProfile.fromUser(user)

            val userOptional: User = profile.user
            var phone: Phone? = null
            // The active line phone is chosen by priority. With multi-subscription on, only the
            // primary subscription MSISDN is used, even when it is null and an MVNO phone exists.
            // Otherwise the MVNO phone is used, and then a verified main phone. If none applies,
            // setActiveLinePhone is not called.
            if (mvnoSessionConfig.isMultiSubscriptionEnabled) {
                val primarySubscriptionMSISDN: String? =
                    mvnoSessionConfig.primarySubscriptionMSISDN
                if (primarySubscriptionMSISDN != null) {
                    phone = phoneFactory.buildFromMSISDN(primarySubscriptionMSISDN, true)
                }
            } else if (mvnoSessionConfig.mvnoPhone != null) {
                phone = mvnoSessionConfig.mvnoPhone
            } else if (userOptional.mainPhone.isPresent && userOptional.mainPhone.get()
                    .isVerified
            ) {
                phone = userOptional.mainPhone.get().phone
            }
            if (phone != null) {
                profile.setActiveLinePhone(phone)
            }
            profile.setRefreshedTimestamp(userSettingsRepository.getForceRefreshTimestamp())
            // A missing marketing version name is formatted as an empty string instead of failing.
            val versionLabelText: String =
                resourceProvider.getString(R.string.profile_version_installed, appUtils.applicationMarketingVersionName.orElse("")!!) +
                    ". "
            val versionLabelAbout: String = resourceProvider.getString(R.string.profile_version_about)
            // The changeset label is always built; the flag passed beside it in VersionData
            // carries whether it should be shown.
            val versionLabelChangeset = "(" + appUtils.changesetHashCode + "). "
            val shouldShowChangesetHashCode: Boolean = appUtils.shouldShowChangesetHashCode()
            profile.setVersionData(
                OwnProfile.VersionData(
                    versionLabelText,
                    versionLabelAbout,
                    versionLabelChangeset,
                    shouldShowChangesetHashCode,
                    null
                )
            )
            // The MGM and help URLs are set only when the config provides them.
            val mgmUrl: String? = mvnoSessionConfig.mgmURL
            if (mgmUrl != null) {
                profile.setMgmUrl(mgmUrl)
            }
            val helpUrl: String? = mvnoSessionConfig.helpURL
            if (helpUrl != null) {
                profile.setHelpUrl(helpUrl)
            }
            profile.setHasMultipleSubscriptions(mvnoSessionConfig.isMultiSubscriptionEnabled)
            // The filled-in profile becomes the resolved value of the returned promise.
            profile
        }, { it.reject as Exception }, { })
    }

    /**
     * Returns true only when a current user exists, has no avatar path and the tooltip has not
     * been shown yet. With no current user it returns false.
     */
    fun shouldDisplayAvatarTooltip(): Boolean =
        currentUserRepository.get()
            .map { (it.avatar.path.orElse(null) == null && !ownProfileStorage.isTooltipShown()) }
            .orElse(false)!!

    /**
     * Clearing the stored flag lets shouldDisplayAvatarTooltip return true again for a user
     * without an avatar.
     */
    fun markAvatarTooltipAsNotShown() {
        ownProfileStorage.markTooltipAsNotShown()
    }

    fun markAvatarTooltipAsShown() {
        ownProfileStorage.markTooltipAsShown()
    }

    companion object {
        const val NONE = 0
    }
}
