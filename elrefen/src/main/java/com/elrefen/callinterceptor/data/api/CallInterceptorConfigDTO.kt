package com.elrefen.callinterceptor.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Define Fields represent
 * [loggedInConfig] configuration for numbers to intercept for logged flow.
 * [loggedOutConfig] configuration for numbers to intercept for no logged flow.
 * [enabled] if it is enabled or not.
 * [expirationDate] of the configuration.
 * [collisionApps] apps that collide with the Call Interceptor.
 */
@JsonClass(generateAdapter = true)
data class CallInterceptorConfigDTO(
  @Json(name = "loggedInConfig") val loggedInConfig: List<NumberToInterceptDTO> = emptyList(),
  @Json(name = "loggedOutConfig") val loggedOutConfig: List<NumberToInterceptDTO> = emptyList(),
  @Json(name = "enabled") val enabled: Boolean,
  @Json(name = "expirationDate") val expirationDate: String,
  @Json(name = "collisionApps") val collisionApps: List<CollisionAppsDTO> = emptyList(),
  @Json(
      name = "visualizationRestrictions"
  ) val visualizationRestrictions: VisualizationRestrictionsDTO
)
