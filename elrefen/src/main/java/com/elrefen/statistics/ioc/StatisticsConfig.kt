/*
 * Gathers user and account facts for statistics from session info, subscription features, the
 * account list and an accessibility-permission check. Each member asks its source again on every
 * call, and the two dagger.Lazy dependencies are created only on first use.
 */
package com.elrefen.statistics.ioc

import com.annimon.stream.Optional
import com.elrefen.kindred.usecase.KindredAccesibilityPermissionActive
import com.elrefen.messenger.config.usecase.GetUserSubscriptionFeaturesConfig
import com.elrefen.messenger.multiaccount.usecase.GetUserAccounts
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.session.UserInfo

open class StatisticsConfig(
		private val userInfo: UserInfo,
		private val getUserSubscriptionFeaturesConfig: GetUserSubscriptionFeaturesConfig,
		private val getUserAccounts: dagger.Lazy<GetUserAccounts>,
		private val hasLoggedAccount: dagger.Lazy<HasLoggedAccount>,
		private val kindredActive: KindredAccesibilityPermissionActive) {

	/**
	 * Runs the accounts query synchronously on every read, so it is true only for two or more
	 * accounts.
	 */
	open val hasMultipleAccountsInTheApp: Boolean
		get() = getUserAccounts.get().executeSync().size > 1

	open val userId: Optional<String>
		get() = userInfo.currentUser.map { it.userId }

	open fun isAdmin(): Boolean {
		return getUserSubscriptionFeaturesConfig.execute().isAdmin()
	}

	open fun isKindredActive(): Boolean {
		return kindredActive.invoke()
	}

	open fun isLoggedIn(): Boolean {
		return hasLoggedAccount.get().get()
	}
}
