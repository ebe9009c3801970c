/*
 * Supplies API endpoints by resolving one domain from the API_DOMAIN tweak, then a server-config
 * override, then the current environment's endpoint, and builds the WebSocket and OAuth URLs from
 * it. setEndpointFromServerConfig must be called before reads for its override to apply.
 */
package com.elrefen.messenger.config.domain

import android.net.Uri

import com.elrefen.apiclient.core.config.EndpointConfig
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository

open class EndpointConfigRepository(
  private val apiEnvironmentRepository: ApiEnvironmentRepository,
  private val tweakRepository: TweakRepository
) : EndpointConfig {
  private var endpointOverride: String? = null

  override fun getApiHighwayEndpoint(): String {
    val domain = endpointDomain
    val endpoint = domain.removeSuffix("/")
    val labelParam = tweakRepository.get<String>(TweakId.API_HIGHWAY_DEBUG_LABEL)
        .map { "?debug=${it}" }
        .orElse("")
    var url = "wss://$endpoint/highway$labelParam"
    // For a domain like x.venv.api.y.dev.z, the text before .venv.api. becomes a venv query
    // parameter, and the URL is cut to start at the first api.
    if (url.contains(".dev.") && url.contains(".venv.api.")) {
      val uriBuilder = Uri.parse(url).buildUpon()
      val venvParam = domain.substring(0, domain.indexOf(".venv.api."))
      url = uriBuilder.appendQueryParameter("venv", venvParam).toString()
      url = "wss://${url.substring(url.indexOf("api."))}"
    }
    return url
  }

  val baseHttpsEndpoint: String
    get() = "https://$endpointDomain"

  open val endpointDomain: String
    get() {
      val defaultValue: String = ""

      return tweakRepository.get<String>(TweakId.API_DOMAIN).orElse(null)
          ?: (endpointOverride ?: defaultValue.ifBlank { null }
          ?: apiEnvironmentRepository.getCurrentEnvironment().apiEndpoint)
    }

  fun setEndpointFromServerConfig(value: String?) {
    this.endpointOverride = value?.removePrefix("https://")?.removeSuffix("/")
  }

  override fun getOauthEndpoint(): String {
    return "${baseHttpsEndpoint.removeSuffix("/")}/token"
  }
}
