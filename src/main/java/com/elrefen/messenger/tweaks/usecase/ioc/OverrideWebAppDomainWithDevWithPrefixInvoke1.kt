package com.elrefen.messenger.tweaks.usecase.ioc

import com.elrefen.storage.tweaks.domain.TweakId

import kotlin.jvm.internal.Lambda

import telefonica.de.blau.R

internal class OverrideWebAppDomainWithDevWithPrefixInvoke1(
    private val owner: OverrideWebAppDomainWithDevWithPrefix
) : Lambda<Unit>(0), Function1<String, Unit> {
    override fun invoke(s: String) {
        // Builds "webapp-<s>.<suffix>"; for example, s = "team" gives "webapp-team." followed by
        // the dev domain suffix.
        owner.tweakRepository.set(
            TweakId.ACCOUNT_DOMAIN, "webapp-" + s + "." +
                    owner.context.getString(R.string.webapp_dev_domain_suffix)
        )
        // The prefix tweak is cleared only after the account domain has been written from it.
        owner.tweakRepository.reset(TweakId.DEV_WITH_PREFIX)
    }
}
