/*
 * Resolves the active API environment: a name stored in the ENVIRONMENT tweak wins over the build
 * default, and that name is matched against every NovumEnvironment constant's name.
 */
package com.elrefen.messenger.config.domain

import com.elrefen.environments.BaseEnvironmentURLs
import com.elrefen.environments.EnvironmentURLs
import com.elrefen.environments.NovumEnvironment
import com.elrefen.messenger.BuildConfig
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class ApiEnvironmentRepository(private val tweakRepository: TweakRepository) {

    open fun getCurrentEnvironment(): ApiEnvironment {

        val environmentName: String = tweakRepository.get<String>(TweakId.ENVIRONMENT).orElse(null)
            ?: BuildConfig.novumEnvironment.toString()

        val urls: BaseEnvironmentURLs = EnvironmentURLs()

        val environments = NovumEnvironment.values()
            .map { e -> ApiEnvironment(e.name, urls.apiEndpoint(e)) }

        // first throws NoSuchElementException when no constant name matches, for example a stale
        // tweak value.
        return environments.first { it.name == environmentName }
    }
}
