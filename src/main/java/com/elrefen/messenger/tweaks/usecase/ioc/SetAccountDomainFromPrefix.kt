package com.elrefen.messenger.tweaks.usecase.ioc

import com.elrefen.storage.tweaks.domain.TweakId

import kotlin.jvm.internal.Lambda

import telefonica.de.blau.R

internal class SetAccountDomainFromPrefix(
    private val owner: OverrideWebAppDomainWithDevWithPrefix
) : Lambda<Unit>(0), Function1<String, Unit> {
    override fun invoke(prefix: String) {
        // Builds "webapp-<prefix>.<suffix>"; for example, prefix = "team" gives "webapp-team."
        // followed by the dev domain suffix.
        owner.tweakRepository.set(
            TweakId.ACCOUNT_DOMAIN, "webapp-" + prefix + "." +
                    owner.context.getString(R.string.webapp_dev_domain_suffix)
        )
        // The prefix tweak is cleared only after the account domain has been written from it.
        owner.tweakRepository.reset(TweakId.DEV_WITH_PREFIX)
    }
}
